package com.privivo.rayclient.model.user.wallet;

import java.io.Serializable;

/**
 * Payload of UserOcrVo; no member of it is read.
 */
public class UserOcrMsgVo implements Serializable {
}
