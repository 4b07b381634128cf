package com.privivo.rayclient.model.user.move;

import java.io.Serializable;

/**
 * One promotion; visible is the local expand state.
 */
public class UserPromoMsgVo implements Serializable {
    private String title;
    private String startTime;
    private String content;
    private String image;
    private String task;
    /**
     * Starts collapsed. Gson keeps this false when the reply has no visible key, because the class
     * has a no-argument constructor and its initializer runs.
     */
    private boolean visible = false;

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getTask() {
        return task;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
