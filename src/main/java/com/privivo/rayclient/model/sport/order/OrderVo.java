/*
 * Filled through its setters. msgVos is the list of slip entries, and createTime holds the time
 * string set with it.
 */
package com.privivo.rayclient.model.sport.order;

import java.io.Serializable;
import java.util.List;

/**
 * The bet slip as OrderStore saves it.
 */
public class OrderVo implements Serializable {
    private String createTime;
    private List<OrderMsgVo> msgVos;

    public List<OrderMsgVo> getMsgVos() {
        return msgVos;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMsgVos(List<OrderMsgVo> msgVos) {
        this.msgVos = msgVos;
    }
}
