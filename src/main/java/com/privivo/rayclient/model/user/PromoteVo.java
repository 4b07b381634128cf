/*
 * Gson-mapped response wrapper pairing a result string, a desc message and a Succeeded string with
 * one nested PromoteMsgVo read from the data key. No field is validated, so any of them is null
 * when its key is absent.
 */
package com.privivo.rayclient.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoteVo implements Serializable {
    @SerializedName(value = "result") private String result;
    @SerializedName(value = "data") private PromoteMsgVo msgVo;
    @SerializedName(value = "desc") private String message;
    /**
     * The capitalized field matches the key, and the setter assigns it without this. because the
     * parameter differs only in case.
     */
    @SerializedName(value = "Succeeded") private String Succeeded;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public PromoteMsgVo getMsgVo() {
        return msgVo;
    }

    public void setMsgVo(PromoteMsgVo msgVo) {
        this.msgVo = msgVo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSucceeded() {
        return Succeeded;
    }

    public void setSucceeded(String succeeded) {
        Succeeded = succeeded;
    }
}
