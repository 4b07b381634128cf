/*
 * Holds a single score total as a string, filled from JSON and read-only.
 */
package com.privivo.rayclient.model.sport.game;

import java.io.Serializable;

public class ScoreVo implements Serializable {
    private String total;

    public String getTotal() {
        return total;
    }
}
