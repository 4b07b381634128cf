/*
 * Gson model of a wallet record list response, shaped like the detail response except that the
 * records come as a JSON array under "list". The status fields "result", "desc" and "Succeeded"
 * stay plain strings.
 */
package com.privivo.rayclient.model.user.wallet.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalletRecordVo implements Serializable {

    @SerializedName("result")
    private String result;

    @SerializedName("list")
    private List<WalletRecordMsgVo> msgVos;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<WalletRecordMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<WalletRecordMsgVo> msgVos) {
        this.msgVos = msgVos;
    }


    @SerializedName("desc")
    private String message;

    /**
     * Gson matches keys case-sensitively, so this capitalised "Succeeded" must match the server's
     * JSON exactly.
     */
    @SerializedName("Succeeded")
    private String succeeded;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSucceeded() {
        return succeeded;
    }

    public void setSucceeded(String succeeded) {
        this.succeeded = succeeded;
    }
}
