/*
 * Hosts the login flow's pages as fragments. It opens on LoginPage and lets pages move forward
 * with switchFragment2. Back presses from the register and password pages return to a fresh
 * LoginPage, while a back press on LoginPage does nothing. Pages call applyStatusBarStyle and
 * hideLoading to show and dismiss the shared loading dialog on the main thread.
 */
package com.privivo.rayclient.mpresenter.user.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.privivo.rayclient.BaseActivity;
import com.privivo.rayclient.R;

public class LoginActivity extends BaseActivity {
	/**
	 * Each tag is the page's class simple name; onBackPressed compares fragmentTag against these
	 * to choose where back goes.
	 */
	public static final String loginPageTag = LoginPage.class.getSimpleName();
	public static final String registerPageTag = RegisterPage.class.getSimpleName();
	public static final String passWordPageTag = PassWordPage.class.getSimpleName();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		switchFragment(new LoginPage());
		
		checkNetwork();
	}

	protected void applyStatusBarStyle() {
		// Shows the loading dialog on the main thread. onErrorReturn swallows any failure, so the
		// bare subscribe() never receives an unhandled error.
		Observable.just(LoginActivity.class.getSimpleName())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(fragmentName -> showLoadingDialog(fragmentName))
				.onErrorReturn( throwable -> "")
				.subscribe();
	}

	private void showLoadingDialog(String fragmentName) throws Exception {
		// The isAdded check keeps an already visible dialog from being shown a second time.
		if (loadingDialog != null && !loadingDialog.isAdded()) {
			loadingDialog.showNow(fragmentManager, "");
		}
	}

	protected void hideLoading() {
		// Dismisses the loading dialog on the main thread. dismissAllowingStateLoss still works
		// after the activity's state has been saved.
		Observable.just(LoginActivity.class.getSimpleName())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(fragmentName -> setFragmentTag(fragmentName))
				.onErrorReturn( throwable -> "")
				.subscribe();
	}

	private void setFragmentTag(String fragmentName) throws Exception {

		if (loadingDialog != null) {
			loadingDialog.dismissAllowingStateLoss();
		}
	}

	public void switchFragment2(Fragment fragment) {
		// Uses the push_start animation pair for forward moves, while onBackPressed sets the
		// push_end pair.
		enterAnim = R.anim.push_start_enter;
		exitAnim = R.anim.push_start_out;
		switchFragment(fragment);
	}
	
	@Override
	public void onBackPressed() {
		enterAnim = R.anim.push_end_enter;
		exitAnim = R.anim.push_end_out;
		
		// Register or password page: every fragment is removed and a new LoginPage is shown.
		// LoginPage: back is consumed and nothing happens. Any other tag gets the default back
		// behaviour.
		if (fragmentTag.equals(registerPageTag) ||
				fragmentTag.equals(passWordPageTag)) {
			
			clearFragments();
			switchFragment(new LoginPage());
		} else if (fragmentTag.equals(loginPageTag)) {
			return;
		} else {
			super.onBackPressed();
		}
	}
		
	@SuppressLint("CommitTransaction")
	private void clearFragments() {
		// The transaction is begun at once, but the removals and the commit run on the main
		// thread. commitAllowingStateLoss lets the commit go through after state has been saved.
		Observable.just(fragmentManager.beginTransaction())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(transaction -> removeFragments(transaction))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(FragmentTransaction::commitAllowingStateLoss);
	}

	private void removeFragments(FragmentTransaction transaction) throws Exception {
		// Adds a remove for each fragment the manager holds at this moment. With an empty list,
		// nothing is removed.
		Observable.fromIterable(fragmentManager.getFragments())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(transaction::remove);
	}

}
