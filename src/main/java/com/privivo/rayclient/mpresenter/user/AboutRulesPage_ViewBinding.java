/*
 * Fills AboutRulesPage's bound fields from its inflated view. Both views are required, so a layout
 * without either id fails binding with an error naming the field. The rules string is read from
 * the view's resources. Unbind clears only the two view references.
 */
package com.privivo.rayclient.mpresenter.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class AboutRulesPage_ViewBinding<T extends AboutRulesPage> extends BaseFragment_ViewBinding<T> {

	@UiThread
	public AboutRulesPage_ViewBinding(T target, View source) {
		super(target, source.getContext());
		target.mMainBack    = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
		target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
		target.mAboutStr    = source.getResources().getString(R.string.user_rules);
	}

	@Override
	public void unbind() {
		// Kept in a local before super.unbind() so the view fields can still be cleared
		// afterwards.
		T target = this.target;
		super.unbind();

		target.mMainBack  = null;
		target.mMainMessage = null;
	}
}
