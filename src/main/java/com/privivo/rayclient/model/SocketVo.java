/*
 * Holds one socket message parsed by Gson: a source string plus lists of odds entries and match
 * entries, each read from its own JSON key. Keys absent from the JSON leave their fields null.
 */
package com.privivo.rayclient.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SocketVo implements Serializable {
    @SerializedName("source")
    private String source;
    /**
     * The JSON key "odds" fills msgVos.
     */
    @SerializedName("odds")
    private List<SocketMsgVo> msgVos;
    @SerializedName("match")
    private List<SocketMatchVo> matchVos;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<SocketMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<SocketMsgVo> msgVos) {
        this.msgVos = msgVos;
    }

    public List<SocketMatchVo> getMatchVos() {
        return matchVos;
    }

    public void setMatchVos(List<SocketMatchVo> matchVos) {
        this.matchVos = matchVos;
    }
}
