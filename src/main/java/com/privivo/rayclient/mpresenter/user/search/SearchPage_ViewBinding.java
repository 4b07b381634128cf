/*
 * Links SearchPage's back control, title, tab layout and pager to views found by id, and loads its
 * label color and three strings from resources at bind time. unbind clears only the four view
 * fields; the color and strings stay set.
 */
package com.privivo.rayclient.mpresenter.user.search;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class SearchPage_ViewBinding<T extends SearchPage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public SearchPage_ViewBinding(T target, View source) {
        super(target, source.getContext());
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mSmartPager = Utils.findRequiredViewAsType(source, R.id.smart_pager, "field 'mSmartPager'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        Context context = source.getContext();
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Utils.getColor is given the context's theme, so the color resolves for this context.
        target.mTextColor = Utils.getColor(resources, theme, R.color.color_text);
        // Read once at bind time; SearchPage uses these for the title and the two tab labels.
        target.mSearchStr = resources.getString(R.string.user_search);
        target.mCompleteStr = resources.getString(R.string.user_search_complete);
        target.mNotCompleteStr = resources.getString(R.string.user_search_not_complete);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the four view fields are cleared on this
        // target, whatever the base does to its own reference.
        T target = this.target;
        super.unbind();
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mSmartPager = null;
        target.mViewPager = null;
    }
}
