// Stand-in for me.everything:overscroll-decor-android (not served for android.support): no bounce, the list scrolls as usual.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    /**
     * This returns void, where the library returns the decor it attaches to the list.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
    }
}
