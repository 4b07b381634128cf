/*
 * Gson-mapped response wrapper holding result, desc and Succeeded strings plus a list of
 * UserPayTypeMsgVo.
 */
package com.privivo.rayclient.model.user.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserPayTypeVo implements Serializable {
    @SerializedName(value = "result") private String result;
    /**
     * The array comes from the key list, not data; Gson leaves this null when that key is absent,
     * so check before iterating.
     */
    @SerializedName(value = "list") private List<UserPayTypeMsgVo> msgVos;
    @SerializedName(value = "desc") private String message;
    /**
     * The field is lower-case while the JSON key Succeeded is capitalized; only the annotation
     * ties them together.
     */
    @SerializedName(value = "Succeeded") private String succeeded;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<UserPayTypeMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<UserPayTypeMsgVo> msgVos) {
        this.msgVos = msgVos;
    }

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
