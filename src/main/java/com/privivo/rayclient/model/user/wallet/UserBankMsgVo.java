package com.privivo.rayclient.model.user.wallet;

import java.io.Serializable;

/**
 * Element of UserBankVo's list; no member of it is read.
 */
public class UserBankMsgVo implements Serializable {
}
