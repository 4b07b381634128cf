/*
 * A serializable holder of one row of the wallet record list, with every value kept as a string.
 * The id, amount and tradeStatus fields can only be read. The time, payment method, trade type and
 * createMsg have setters, so other code can rewrite them after the object is filled.
 */
package com.privivo.rayclient.model.user.wallet.record;

import java.io.Serializable;

/**
 * One wallet record; createdBy is its time ("yyyy/MM/dd HH:mm:ss"), createMsg the local day
 * header.
 */
public class WalletRecordMsgVo implements Serializable {
    private String id;
    private String amount;
    private String createdBy;
    private String paymentMethod;
    private String tradeType;
    private String tradeStatus;
    /**
     * Null until setCreateMsg is called or deserialization fills it.
     */
    private String createMsg;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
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

    public String getCreateMsg() {
        return createMsg;
    }

    public void setCreateMsg(String createMsg) {
        this.createMsg = createMsg;
    }
}
