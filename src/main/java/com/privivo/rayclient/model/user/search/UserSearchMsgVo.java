/*
 * A placed bet parsed from JSON with no setters. order_type is the one renamed key, and groupVos
 * nests the legs as UserSearchGroupVo.
 */
package com.privivo.rayclient.model.user.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One placed bet; groupVos holds its legs and may be null.
 */
public class UserSearchMsgVo implements Serializable {
    private String id;
    private String orderNumber;
    @SerializedName("order_type")
    private String orderType;
    private String title;
    private String status;
    private String live;
    private String createTime;
    /**
     * Money fields are strings, so totals like "50.00" keep the server's formatting and must be
     * parsed before any sum.
     */
    private String totalStake;
    private String totalBonus;
    private String bonus;
    /**
     * An empty JSON array gives an empty list rather than null; a missing key leaves null.
     */
    private List<UserSearchGroupVo> groupVos;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getLive() {
        return live;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTotalStake() {
        return totalStake;
    }

    public String getTotalBonus() {
        return totalBonus;
    }

    public String getBonus() {
        return bonus;
    }

    public List<UserSearchGroupVo> getGroupVos() {
        return groupVos;
    }
}
