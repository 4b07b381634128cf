/*
 * A system message as parsed from JSON: a title and content, both read-only.
 */
package com.privivo.rayclient.model.user.notice;

import java.io.Serializable;

public class UserSystemMsgVo implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
