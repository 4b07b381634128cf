/*
 * Makes a ViewPager page vertically. A page transformer cancels the usual horizontal slide and
 * moves pages along Y instead. Touch coordinates are swapped between the axes so that the base
 * class's horizontal drag logic responds to vertical finger movement.
 */
package com.privivo.rayclient.adapter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
        setupPager();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPager();
    }

    private void setupPager() {
        // Passing true makes the pager draw pages from last to first.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages more than one page away from the current one are hidden.
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);
                // The X offset cancels the pager's own horizontal shift, and the Y offset moves
                // the page vertically. For example, position 0.5 gives translationX -0.5 times the
                // width and translationY 0.5 times the height, so the page sits half a page below.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(view.getHeight() * position);
            } else {
                view.setAlpha(0);
            }
        }
    }

    private MotionEvent swapAxes(MotionEvent event){
        float width = getWidth();
        float height = getHeight();
        // Maps the Y fraction of the height to X and the X fraction of the width to Y, changing
        // the event in place. With a width of 1080 and a height of 1920, a touch at (540, 960)
        // becomes (540, 960). Applying the swap twice gives back the original coordinates.
        float x = (event.getY() / height) * width;
        float y = (event.getX() / width) * height;
        event.setLocation(x,y);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base class decides whether to take over the gesture on swapped coordinates, where
        // vertical movement appears horizontal.
        boolean intercept = super.onInterceptTouchEvent(swapAxes(ev));
        // swap back so the event reaches child views unchanged
        swapAxes(ev);
        return intercept;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Dragging runs on swapped coordinates, so a vertical drag moves the pages.
        return super.onTouchEvent(swapAxes(ev));
    }
}
