/*
 * Serializable holder for a list of UserBankCardMsgVo with no JSON annotations, so Gson keys it by
 * the field name msgVos.
 */
package com.privivo.rayclient.model.user.wallet;

import java.io.Serializable;
import java.util.List;

public class UserBankStoreVo implements Serializable {

    private List<UserBankCardMsgVo> msgVos;

    public List<UserBankCardMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setMsgVos(List<UserBankCardMsgVo> msgVos) {
        this.msgVos = msgVos;
    }
}
