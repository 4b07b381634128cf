/*
 * A task parsed from JSON. Only status has a setter; the other fields stay as parsed.
 */
package com.privivo.rayclient.model.user.move;

import java.io.Serializable;

/**
 * One task; status "0" open, "1" doing, "2" done.
 */
public class UserTaskMsgVo implements Serializable {
    private String id;
    private String category;
    private String status;
    private String title;
    private String content;
    /**
     * current and total are strings, so progress such as "3" of "5" has to be parsed before any
     * arithmetic.
     */
    private String current;
    private String total;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCurrent() {
        return current;
    }

    public String getTotal() {
        return total;
    }
}
