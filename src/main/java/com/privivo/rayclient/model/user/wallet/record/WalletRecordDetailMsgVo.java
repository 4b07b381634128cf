/*
 * A serializable holder of one wallet record's details, with every value kept as a string: amount,
 * trade type, status, creation text, method, order id and remark. Gson fills the JSON key order_id
 * into orderId through its annotation, and every other field maps by its own name. Every field
 * except remark has a setter.
 */
package com.privivo.rayclient.model.user.wallet.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletRecordDetailMsgVo implements Serializable {
    /**
     * Kept as text; this class parses no number.
     */
    private String amount;
    private String tradeType;
    private String tradeStatus;
    private String createdBy;
    private String tradeMethod;
    /**
     * Without this annotation Gson would match a JSON key named orderId instead of order_id.
     */
    @SerializedName("order_id")
    private String orderId;
    private String remark;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getTradeMethod() {
        return tradeMethod;
    }

    public void setTradeMethod(String tradeMethod) {
        this.tradeMethod = tradeMethod;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRemark() {
        return remark;
    }
}
