/*
 * Gson-mapped holder for a promotion payload: a code, an amount and two base strings, each filled
 * by Gson through its serialized name and read or replaced through plain getters and setters.
 */
package com.privivo.rayclient.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoteMsgVo implements Serializable {
    @SerializedName(value = "code") private String code;
    @SerializedName(value = "amount") private String amount;
    /**
     * The JSON key share_url fills shareBase (and app_url fills appBase), so the annotation value,
     * not the field name, is what must match the payload.
     */
    @SerializedName(value = "share_url") private String shareBase;
    @SerializedName(value = "app_url") private String appBase;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShareBase() {
        return shareBase;
    }

    public void setShareBase(String shareBase) {
        this.shareBase = shareBase;
    }

    public String getAppBase() {
        return appBase;
    }

    public void setAppBase(String appBase) {
        this.appBase = appBase;
    }
}
