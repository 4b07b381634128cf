/*
 * A read-only bank entry parsed from JSON. Its bankName and bankAbbr share their names with the
 * fields set on UserBankCardMsgVo.
 */
package com.privivo.rayclient.model.user.wallet;

import java.io.Serializable;

/**
 * One bank a card can be bound at (WalletBankCardPage's bank list).
 */
public class UserBankMsgVo implements Serializable {
    private String bankId;
    private String bankName;
    private String bankAbbr;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAbbr() {
        return bankAbbr;
    }
}
