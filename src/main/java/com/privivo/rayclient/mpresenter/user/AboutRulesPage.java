/*
 * Shows a fixed rules page in the user section: initViews puts the user_rules string into the
 * title view and sends clicks on the back view to the host activity's back handling. Both onAttach
 * overloads and initViews cast the host to UserActivity, so the page throws ClassCastException
 * under any other activity.
 */
package com.privivo.rayclient.mpresenter.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;

public class AboutRulesPage extends BaseFragment {

	@BindView(R.id.main_back)  View mMainBack;
	@BindView(R.id.navigation_message) TextView mMainMessage;
	@BindString(R.string.user_rules)   String mAboutStr;

	private UserActivity userActivity;

	@Override
	public void initViews(Bundle savedInstanceState, View rootView) {
		userActivity = (UserActivity) getActivity();
		clickEvents(mMainBack).subscribe(this::goBack);
		mMainMessage.setText(mAboutStr);
	}

	/**
	 * Uses the activity's back press, so leaving the page matches the system back key.
	 */
	private void goBack(Object event) throws Exception {
		userActivity.onBackPressed();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_about_rules_page;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.userActivity = (UserActivity) context;
		this.context = context;

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.userActivity = (UserActivity) activity;
		this.context = activity;
	}
}
