/*
 * Serializable and cloneable model for one order entry. Gson reads it from order_type, title,
 * stake, live and order_detail, and it also carries screen state such as the visibility, warning
 * and parlay flags. Every field except orderDetailVos starts with a non-null default, so a new or
 * parsed object has no null fields unless the JSON sends an explicit null. The string getters for
 * stake, upper and lower turn amounts into whole-number text, each with its own rounding.
 */
package com.privivo.rayclient.model.sport.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderMsgVo implements Serializable, Cloneable {
    @SerializedName("order_type")
    private String orderType = "";
    @SerializedName("title")
    private String title = "";
    /**
     * Starts at zero. A JSON "stake": null sets it to null, and getStakeStr would then throw a
     * NullPointerException.
     */
    @SerializedName("stake")
    private BigDecimal stake = new BigDecimal("0");
    @SerializedName("live")
    private String live = "";
    /**
     * The only list with no default, so it stays null when the JSON has no "order_detail" key.
     */
    @SerializedName("order_detail")
    private List<OrderDetailVo> orderDetailVos;

    /**
     * Has no annotation, so Gson reads and writes it under the key "orderVos". It holds nested
     * entries of this same type.
     */
    private List<OrderMsgVo> orderVos = new ArrayList<>();
    private String number = "";
    private String id = "";
    private boolean visible = true;
    private boolean warning = false;
    private boolean close = false;
    private boolean change = false;
    private boolean containable = false;
    private boolean isParlayVisible = false;
    private boolean isParlayOpen = false;
    private String matchId = "";
    private String matchName = "";
    private String matchStage = "";
    private String lastUpdate = "";
    /**
     * These numeric values are kept as strings. Until they are set, enableParlay is "0", odds is
     * "1" and bonus is "0.00".
     */
    private String enableParlay = "0";
    private String odds = "1";
    private String bonus = "0.00";

    private BigDecimal upper = new BigDecimal("0");
    private BigDecimal lower = new BigDecimal("0");

    private String count = "1";
    private BigDecimal maxUpper = new BigDecimal("0");
    /**
     * Starts empty, unlike bonus, which starts as "0.00".
     */
    private String maxBonus = "";

    @Override
    public OrderMsgVo clone() throws CloneNotSupportedException {
        // Makes a shallow copy: the clone shares the orderVos and orderDetailVos lists with the
        // original, so adding to a list through one object shows in the other. The String and
        // BigDecimal fields are immutable, and reassigning any field on the clone leaves the
        // original unchanged. Because the class implements Cloneable, super.clone does not throw,
        // but callers must still handle the declared exception.
        return (OrderMsgVo) super.clone();
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Empty when the stake's integer part is zero
    public String getStakeStr() {
        // intValue drops the fraction before the zero test, so 0.9 gives "". For larger values,
        // 2.5 rounds half up to "3" and 12.4 gives "12".
        return stake.intValue() != 0 ?
                stake.setScale(0, BigDecimal.ROUND_HALF_UP).toString() :
                "";
    }

    public BigDecimal getStake() {
        return stake;
    }

    public void setStake(BigDecimal stake) {
        this.stake = stake;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public List<OrderDetailVo> getOrderDetailVos() {
        return orderDetailVos;
    }

    public void setOrderDetailVos(List<OrderDetailVo> orderDetailVos) {
        this.orderDetailVos = orderDetailVos;
    }

    public List<OrderMsgVo> getOrderVos() {
        return orderVos;
    }

    public void setOrderVos(List<OrderMsgVo> orderVos) {
        this.orderVos = orderVos;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isContainable() {
        return containable;
    }

    public void setContainable(boolean containable) {
        this.containable = containable;
    }

    public boolean isParlayVisible() {
        return isParlayVisible;
    }

    public void setParlayVisible(boolean isParlayVisible) {
        this.isParlayVisible = isParlayVisible;
    }

    public boolean isParlayOpen() {
        return isParlayOpen;
    }

    public void setParlayOpen(boolean isParlayOpen) {
        this.isParlayOpen = isParlayOpen;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getMatchStage() {
        return matchStage;
    }

    public void setMatchStage(String matchStage) {
        this.matchStage = matchStage;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getEnableParlay() {
        return enableParlay;
    }

    public void setEnableParlay(String enableParlay) {
        this.enableParlay = enableParlay;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public BigDecimal getUpper() {
        return upper;
    }

    public String getUpperStr() {
        // ROUND_DOWN truncates toward zero, so 99.99 gives "99" and -1.5 gives "-1". If upper has
        // been set to null, this throws a NullPointerException.
        return upper.setScale(0, BigDecimal.ROUND_DOWN).toString();
    }

    public void setUpper(BigDecimal upper) {
        this.upper = upper;
    }

    public BigDecimal getLower() {
        return lower;
    }

    public String getLowerStr() {
        // Uses the same truncation as getUpperStr, so 10.7 gives "10".
        return lower.setScale(0, BigDecimal.ROUND_DOWN).toString();
    }

    public void setLower(BigDecimal lower) {
        this.lower = lower;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public BigDecimal getMaxUpper() {
        return maxUpper;
    }

    public void setMaxUpper(BigDecimal maxUpper) {
        this.maxUpper = maxUpper;
    }

    public String getMaxBonus() {
        return maxBonus;
    }

    public void setMaxBonus(String maxBonus) {
        this.maxBonus = maxBonus;
    }
}
