/*
 * Deposit reply parsed from JSON. desc keeps its JSON name here, unlike the member replies that
 * rename it to message.
 */
package com.privivo.rayclient.model.user.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to a deposit: style "wap", "qrcode" or "info", res[0] the URL or QR payload. name and
 * balance are set locally to the pay type and the amount entered.
 */
public class UserCreatePayVo implements Serializable {
    private String result;
    private String desc;
    /**
     * setStyle lets local code replace the style the server sent.
     */
    private String style;
    /**
     * A missing key leaves res null, and an empty JSON array gives an empty list that has no first
     * entry.
     */
    private List<String> res;
    private String name;
    private String balance;

    public String getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List<String> getRes() {
        return res;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
