/*
 * A notice parsed from JSON with no setters. group carries the nested details and is null when the
 * key is missing.
 */
package com.privivo.rayclient.model.sport.notice;

import java.io.Serializable;

/**
 * One notice of a NoticeVo list; action "guess.win" marks a winning notice.
 */
public class NoticeMsgVo implements Serializable {
    private String action;
    private String createTime;
    private NoticeGroupVo group;

    public String getAction() {
        return action;
    }

    public String getCreateTime() {
        return createTime;
    }

    public NoticeGroupVo getGroup() {
        return group;
    }
}
