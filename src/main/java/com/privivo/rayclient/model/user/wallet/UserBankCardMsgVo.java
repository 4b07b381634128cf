/*
 * All four fields have setters, so a parsed card can be given its bank name and abbreviation after
 * loading.
 */
package com.privivo.rayclient.model.user.wallet;

import java.io.Serializable;

/**
 * One bound bank card. The server sends bankId and bankCardNumber; bankName and bankAbbr are
 * filled in locally from bankId.
 */
public class UserBankCardMsgVo implements Serializable {
    private String bankId;
    /**
     * The card number is kept as a string, so its leading zeros and exact length stay intact.
     */
    private String bankCardNumber;
    private String bankName;
    private String bankAbbr;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAbbr() {
        return bankAbbr;
    }

    public void setBankAbbr(String bankAbbr) {
        this.bankAbbr = bankAbbr;
    }
}
