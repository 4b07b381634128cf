/*
 * Binds MovePage's back button, tab strip and pager by id and reads its two tab titles from the
 * resources; unbind clears only the three views. Each lookup is required, so a layout without
 * main_back, smart_pager or view_pager fails as soon as the binding is built.
 */
package com.privivo.rayclient.mpresenter.user.move;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

/**
 * Binds the tab host's back button, tabs and pager, and the tab titles.
 */
public class MovePage_ViewBinding<T extends MovePage> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MovePage_ViewBinding(T target, View source) {
    super(target, source.getContext());

    target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
    // Typed lookups cast the found view; a view of another class under these ids fails at bind
    // time with the field named.
    target.mSmartPager = Utils.findRequiredViewAsType(source, R.id.smart_pager, "field 'mSmartPager'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

    Resources res = source.getContext().getResources();
    target.mTaskStr = res.getString(R.string.user_move_task);
    target.mPromoStr = res.getString(R.string.label_move);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the views can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mMainBack = null;
    target.mSmartPager = null;
    target.mViewPager = null;
  }
}
