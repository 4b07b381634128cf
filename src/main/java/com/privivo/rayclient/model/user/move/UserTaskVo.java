/*
 * Gson-mapped response wrapper whose data key holds a JSON array, read into a list of
 * UserTaskMsgVo beside the result, desc and Succeeded strings.
 */
package com.privivo.rayclient.model.user.move;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserTaskVo implements Serializable {
    @SerializedName(value = "result") private String result;
    /**
     * Gson leaves this null, not an empty list, when the data key is missing, so callers that
     * iterate it need a null check.
     */
    @SerializedName(value = "data") private List<UserTaskMsgVo> msgVos;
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

    public List<UserTaskMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<UserTaskMsgVo> msgVos) {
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
