/*
 * Holds a response carrying a list of game entries. Gson reads JSON "code" into result, "desc"
 * into message and the "result" array into msgVos.
 */
package com.privivo.rayclient.model.sport.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameVo implements Serializable {
    /**
     * Despite its name, result holds the response code.
     */
    @SerializedName(value = "code")
    private String result;
    @SerializedName(value = "desc")
    private String message;
    /**
     * The JSON "result" array fills this list. It stays null if the key is absent.
     */
    @SerializedName(value = "result")
    private List<GameMsgVo> msgVos;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<GameMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<GameMsgVo> msgVos) {
        this.msgVos = msgVos;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
