/*
 * Serializable Gson model for a notice response, holding a code, a description and a list of
 * NoticeMsgVo under the JSON key "result".
 */
package com.privivo.rayclient.model.sport.notice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NoticeVo implements Serializable {
    @SerializedName("code")
    private String result;
    @SerializedName("desc")
    private String message;
    /**
     * Java serialization of this object also writes every element of msgVos, so each element must
     * be Serializable at run time.
     */
    @SerializedName("result")
    private List<NoticeMsgVo> msgVos;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<NoticeMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<NoticeMsgVo> msgVos) {
        this.msgVos = msgVos;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
