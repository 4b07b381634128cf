/*
 * Base for the app's dialog fragments. onCreateDialog inflates the subclass layout, binds its
 * annotated fields, wraps it in a transparent, untitled, non-cancelable Dialog, loads the click
 * and entry animations, and only then hands over to initView. Subclasses supply the layout id and
 * initView, and use animateOnClick and textChanges to react to input as Rx streams.
 */
package com.privivo.rayclient.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import butterknife.ButterKnife;

import com.privivo.rayclient.R;
import com.privivo.rayclient.mservice.ViewClicks;

import java.util.Objects;

public abstract class BaseDialog extends DialogFragment {
	/**
	 * Created in onCreateDialog; onActivityCreated and subclasses use it without a null check, so
	 * they depend on onCreateDialog having run first.
	 */
	protected Dialog          dialog;
	protected Context         activity;
	protected Disposable          disposables;
	protected AnimationSet    animationSet;
	/**
	 * Loaded in onCreateDialog and shared by every view passed to animateOnClick.
	 */
	protected Animation       clickAnimation;
	protected Toast toast = null;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View v = View.inflate(getContext(), getLayoutId(), null);
		// Binding happens before initView runs, so subclass view and resource fields are already
		// filled when initView reads them.
		ButterKnife.bind(this, v);

		dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.SmartBottomStyle);
		activity = getActivity();

		Window window = dialog.getWindow();
		if (window != null) {
			// requestFeature has to run before the content view is set at the setContentView call
			// below, or the window rejects it.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawableResource(android.R.color.transparent);// 设置对话框背景为透明
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
					| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		dialog.setTitle(null);
		dialog.setContentView(v);
		dialog.setCancelable(false);

		// click animation for buttons
		clickAnimation = AnimationUtils.loadAnimation(activity, R.anim.smart_onclick);

		// Fade-in combined with a slide from above.
		Animation a = new AlphaAnimation(0, 1.0f);
		// The set runs a 600 ms fade-in together with a 60 ms slide that starts one full
		// own-height above the final position; true makes both share one interpolator.
		a.setDuration(600);
		animationSet = new AnimationSet(true);
		animationSet.addAnimation(a);

		Animation b = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		b.setDuration(60);
		animationSet.addAnimation(b);
		// Called last, so the dialog, window settings and animations are all in place when the
		// subclass configures its views.
		initView(savedInstanceState, v);

		return dialog;
	}

	protected abstract void initView(Bundle savedInstanceState, View v);

	protected abstract int getLayoutId();

	/**
	 * Each click first plays the shared click animation on the view, then is passed on to
	 * subscribers on the main thread.
	 */
	protected Observable<Object> animateOnClick(@NonNull final View view) {
		return ViewClicks.clicks(view)
				.doOnNext(o -> playClickAnimation(view, o))
				.observeOn(AndroidSchedulers.mainThread());
	}

	protected Observable<String> textChanges(@NonNull TextView v) {
		return ViewClicks.textChanges(v);
	}

	private void playClickAnimation(View view, Object o) throws Exception {
		view.startAnimation(clickAnimation);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Replaces the window's animation style after the dialog exists; subclasses can override
		// this to pick another style.
		if (dialog.getWindow() != null) {
			dialog.getWindow().getAttributes().windowAnimations = R.style.SmartStyle;
		}
	}

	/**
	 * Reads the view's text on a new thread and blocks the calling thread until that one value
	 * arrives; any error yields an empty string.
	 */
	protected String getTextBlocking(TextView v) {
		return Observable.just(v)
				.subscribeOn(Schedulers.newThread())
				.map(BaseDialog::getTextString)
				.onErrorReturn(BaseDialog::emptyOnError)
				.blockingSingle();
	}

	private static String getTextString(TextView v) throws Exception {
		return String.valueOf(v.getText());
	}

	private static String emptyOnError(Throwable t) throws Exception {
		return "";
	}

}
