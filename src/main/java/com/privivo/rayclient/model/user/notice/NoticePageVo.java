/*
 * Every field has a setter and none is renamed, so whatever builds a row sets the fields one by
 * one. Any field left unset stays null.
 */
package com.privivo.rayclient.model.user.notice;

import java.io.Serializable;

/**
 * One row of the notice pages, built locally from system, game and winning notices.
 */
public class NoticePageVo implements Serializable {
    /**
     * All fields are strings, so an amount like "25.00" keeps its formatting and a time keeps
     * whatever layout the builder gave it.
     */
    private String status;
    private String content;
    private String amount;
    private String comment;
    private String createTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
