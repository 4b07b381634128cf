/*
 * A pay form field parsed from JSON. Only value has a setter, so the chosen or typed entry can be
 * stored on the field itself.
 */
package com.privivo.rayclient.model.user.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * One form field of a payment type: type "input", "amount-select", "bank-select" or
 * "card-select". Each option is a one-entry JSON object {label: value}, read as a map.
 */
public class UserPayTypeGroupVo implements Serializable {
    private String name;
    private String type;
    private String value;
    /**
     * Declared as List<Object>, so Gson turns each JSON object into a map, e.g. {"100": "100"}
     * becomes a one-entry map.
     */
    private List<Object> options;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Object> getOptions() {
        return options;
    }
}
