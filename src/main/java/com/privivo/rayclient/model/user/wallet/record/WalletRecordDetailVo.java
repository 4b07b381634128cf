/*
 * Gson model of a wallet record detail response. Each field is filled from the JSON key in its
 * @SerializedName ("result", "data", "desc", "Succeeded"), so a Java field can be renamed freely
 * but the annotation values must stay as they are.
 */
package com.privivo.rayclient.model.user.wallet.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletRecordDetailVo implements Serializable {

    @SerializedName("result")
    private String result;

    /**
     * The detail payload is read from the "data" key, not from a key named after the field.
     */
    @SerializedName("data")
    private WalletRecordDetailMsgVo msgVo;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public WalletRecordDetailMsgVo getMsgVo() {
        return msgVo;
    }

    public void setMsgVo(WalletRecordDetailMsgVo msgVo) {
        this.msgVo = msgVo;
    }


    @SerializedName("desc")
    private String message;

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
