/*
 * A serializable data holder for one payment type: its name, a limits text and its
 * UserPayTypeGroupVo list. Only the name has a setter; the limits and the groups can only be read.
 */
package com.privivo.rayclient.model.user.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * One payment type; groupVos are the fields of its form.
 */
public class UserPayTypeMsgVo implements Serializable {
    private String name;
    private String limits;
    private List<UserPayTypeGroupVo> groupVos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLimits() {
        return limits;
    }

    public List<UserPayTypeGroupVo> getGroupVos() {
        return groupVos;
    }
}
