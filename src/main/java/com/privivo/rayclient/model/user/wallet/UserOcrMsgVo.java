/*
 * Has only a getter. The number stays a string as read, so spaces and leading zeros are kept.
 */
package com.privivo.rayclient.model.user.wallet;

import java.io.Serializable;

/**
 * Payload of UserOcrVo: the card number read from a photo.
 */
public class UserOcrMsgVo implements Serializable {
    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
