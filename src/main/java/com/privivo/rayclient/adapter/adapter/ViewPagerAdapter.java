/*
 * A pager adapter that takes its page count from a view list and delegates page creation to a
 * caller-supplied ItemInstantiator. destroyItem removes the listed view at that position, or the
 * page object itself once the position is past the end of the list.
 */
package com.privivo.rayclient.adapter.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private ItemInstantiator listener;
    public ViewPagerAdapter(List<View> v, ItemInstantiator l) {
        views = v;
        listener = l;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // Page keys are compared by identity with the page views.
        return arg0 == arg1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The listener must add its view to the container and return that same view, because
        // isViewFromObject matches by identity.
        return listener.onInstantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view;
        // Handles a list that has shrunk. For example, with 3 views left and position 3, the page
        // object is cast to a View and removed instead.
        if(views.size() <= position) {
            view = (View) object;
        }else {
            view = views.get(position);
        }
        container.removeView(view);
    }

    public interface ItemInstantiator {
        Object onInstantiateItem(View view, int position);
    }
}
