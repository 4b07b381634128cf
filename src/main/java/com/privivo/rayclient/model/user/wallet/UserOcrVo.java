/*
 * Gson-mapped response wrapper holding a result string, a desc message and one nested
 * UserOcrMsgVo.
 */
package com.privivo.rayclient.model.user.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserOcrVo implements Serializable {
    @SerializedName(value = "result") private String result;
    /**
     * A single object from the data key, not a list; it is null when the key is absent.
     */
    @SerializedName(value = "data") private UserOcrMsgVo msgVo;
    @SerializedName(value = "desc") private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public UserOcrMsgVo getMsgVo() {
        return msgVo;
    }

    public void setMsgVo(UserOcrMsgVo msgVo) {
        this.msgVo = msgVo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
