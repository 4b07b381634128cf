/*
 * Holds a response carrying a single game entry. Gson reads JSON "code" into result, "desc" into
 * message and "result" into msgVo.
 */
package com.privivo.rayclient.model.sport.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * describe : 响应数据
 */

public class GamePageVo implements Serializable {

    /**
     * Despite its name, result holds the response code.
     */
    @SerializedName(value = "code")
    private String result;
    @SerializedName(value = "desc")
    private String message;
    /**
     * The JSON "result" object goes here, not into the field named result.
     */
    @SerializedName(value = "result")
    private GameMsgVo msgVo;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public GameMsgVo getMsgVo() {
        return msgVo;
    }

    public void setMsgVo(GameMsgVo msgVo) {
        this.msgVo = msgVo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
