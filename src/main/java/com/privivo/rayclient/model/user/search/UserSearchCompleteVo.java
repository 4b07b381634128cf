/*
 * Gson-mapped response wrapper holding a status string, a desc message and one UserSearchMsgVo
 * object.
 */
package com.privivo.rayclient.model.user.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSearchCompleteVo implements Serializable {
    /**
     * The field named result is read from the JSON key code, while the key result fills msgVo, so
     * getResult returns the code value.
     */
    @SerializedName(value = "code") private String result;
    @SerializedName(value = "result") private UserSearchMsgVo msgVo;
    @SerializedName(value = "desc") private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public UserSearchMsgVo getMsgVo() {
        return msgVo;
    }

    public void setMsgVo(UserSearchMsgVo msgVo) {
        this.msgVo = msgVo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
