/*
 * Fills the fragment's bound fields: the recycler view comes from the root view, and the
 * drawables, colours and strings come from the resources and theme of the view's context. The base
 * binding is built first. unbind clears the base bindings and then the recycler view reference.
 */
package com.privivo.rayclient.mpresenter.user.move;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class MoveTaskPage_ViewBinding<T extends MoveTaskPage> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MoveTaskPage_ViewBinding(T target, View source) {
    super(target, source.getContext());

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

    // Drawables and colours are resolved with the theme, so theme-dependent resources take effect;
    // strings need only Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mSuccessStyle = Utils.getDrawable(res, theme, R.drawable.button_border_move);
    target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_choose);
    target.mBorderStyle = Utils.getDrawable(res, theme, R.drawable.button_code);
    target.mSuccessColor = Utils.getColor(res, theme, R.color.color_process);
    target.mWhiteColor = Utils.getColor(res, theme, R.color.color_white);
    target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
    target.mHintColor = Utils.getColor(res, theme, R.color.color_text_hint);

    target.mStatus0Str = res.getString(R.string.user_move_task_status_0);
    target.mStatus1Str = res.getString(R.string.user_move_task_status_1);
    target.mStatus2Str = res.getString(R.string.user_move_task_status_2);
    target.mSuccessStr = res.getString(R.string.user_move_task_status_success);
    target.mBackStr = res.getString(R.string.back);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the local reference is still at hand to clear mRecyclerView
    // after the base binding has unbound.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
  }
}
