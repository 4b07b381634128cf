/*
 * Adds nothing to LinearLayoutManager; the constructor passes context, orientation and the reverse
 * flag straight on.
 */
package com.privivo.rayclient.adapter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout for the lists inside dialogs, which size themselves to their content.
 */
public class WrapContentManager extends LinearLayoutManager {

    public WrapContentManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
