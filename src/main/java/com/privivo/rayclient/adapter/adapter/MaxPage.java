/*
 * A LinearLayout whose height is capped at a dp value set through setMaxHeight. On each measure,
 * that value is converted to pixels with AppUtils.dpToPx and passed to the normal measure as an
 * AT_MOST height spec.
 */
package com.privivo.rayclient.adapter.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.privivo.rayclient.mservice.AppUtils;

public class MaxPage extends LinearLayout{
    /**
     * Kept in dp and converted at measure time; with the default of 0 the spec is AT_MOST 0, so
     * the layout measures no taller than 0 pixels until a limit is set.
     */
    private int maxHeight = 0;
    public MaxPage(Context context) {
        super(context);
    }

    public MaxPage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxPage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // A new limit only takes effect on the next measure pass, which this asks for.
        requestLayout();
    }

    /**
     * The parent's height spec is replaced, not combined: if dpToPx gives 600 for the stored
     * value, the height spec is AT_MOST 600 whatever the parent offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Limit the height to at most maxHeight
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)AppUtils.dpToPx(getContext(), maxHeight), MeasureSpec.AT_MOST));
    }
}
