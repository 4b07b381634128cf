/*
 * Gson model for a games response, holding a code, a description and a list of GamesMsgVo.
 */
package com.privivo.rayclient.model.sport.games;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GamesVo {
    @SerializedName("code")
    private String result;
    @SerializedName("desc")
    private String message;
    /**
     * The JSON key "result" fills msgVos, while getResult returns the value of the JSON key
     * "code".
     */
    @SerializedName("result")
    private List<GamesMsgVo> msgVos;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<GamesMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<GamesMsgVo> msgVos) {
        this.msgVos = msgVos;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
