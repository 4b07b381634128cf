/*
 * Shows a small message dialog built from a type code, a message and optional cancel and confirm
 * labels. create stores these both in a DialogData field and in the fragment arguments, so
 * initView can rebuild the data from the arguments after the fragment is recreated; the listeners
 * are not stored there. Type "0" shows a narrow success panel that closes itself after two
 * seconds, and type "404" shows a wider warning panel with whichever buttons have labels. In both
 * cases the panel stays invisible until a posted layout pass resizes it and makes it visible.
 * Button clicks pass the DialogData to the registered listeners.
 */
package com.privivo.rayclient.adapter;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.privivo.rayclient.R;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ContentDialog extends BaseDialog {
	@BindView(R.id.image) ImageView mImage;
	@BindView(R.id.content) View mContent;
	@BindView(R.id.image_page) View mImagePage;
	@BindView(R.id.message) TextView mMessage;
	@BindView(R.id.button_content) View mBtnContent;
	@BindView(R.id.button_cancel) TextView mCancelBtn;
	@BindView(R.id.button_confirm) TextView mConfirmBtn;
	@BindBitmap(R.mipmap.main_success_logo) Bitmap mSuccessBp;
	@BindBitmap(R.mipmap.main_warning_logo) Bitmap mWarningBp;
	@BindDrawable(R.drawable.content_adapter_success) Drawable mSuccessStyle;
	@BindDrawable(R.drawable.content_adapter) Drawable mNormalStyle;
	@BindColor(R.color.color_process) int mProcessColor;
	@BindColor(R.color.color_text_hint) int mHintColor;
	/**
	 * Holds the display settings; it is null after the fragment is recreated until initView
	 * rebuilds it from the arguments.
	 */
	private DialogData data;
	/**
	 * notifyConfirm and notifyCancel call these without a null check, so each must be set whenever
	 * its button label is non-empty.
	 */
	private Consumer<DialogData> confirmListener;
	private Consumer<DialogData> cancelListener;

	public ContentDialog setCancelListener(Consumer<DialogData> cancelListener) {
		this.cancelListener = cancelListener;
		return this;
	}

	public ContentDialog setConfirmListener(Consumer<DialogData> confirmListener) {
		this.confirmListener = confirmListener;
		return this;
	}

	/**
	 * Empty labels for both buttons mean a warning dialog shows no button bar.
	 */
	public static ContentDialog create(String type, String msg) {
		return create(type, msg, "", "");
	}

	/**
	 * Passing an empty cancel label gives a dialog with only the confirm button.
	 */
	public static ContentDialog create(String type, String msg, String confirm) {
		return create(type, msg, "", confirm);
	}

	public static ContentDialog create(String type, String msg, String cancel, String confirm) {
		ContentDialog contentDialog = new ContentDialog();
		// Makes the fragment cancelable; onCreateDialog separately sets the inner Dialog to not
		// cancelable.
		contentDialog.setCancelable(true);
		contentDialog.data = new DialogData();
		contentDialog.data.type = type;
		contentDialog.data.message = msg;
		contentDialog.data.cancelText = cancel;
		contentDialog.data.confirmText = confirm;
		contentDialog.data.dialog = contentDialog;
		// Same keys that initView reads back when data has to be rebuilt.
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putString("message", msg);
		args.putString("cancelText", cancel);
		args.putString("confirmText", confirm);
		contentDialog.setArguments(args);
		return contentDialog;
	}

	@Override
	public void initView(Bundle savedInstanceState, View v) {
		if (data == null && getArguments() != null) {
			Bundle args = getArguments();
			data = new DialogData();
			data.type = args.getString("type");
			data.message = args.getString("message");
			data.cancelText = args.getString("cancelText");
			data.confirmText = args.getString("confirmText");
			data.dialog = this;
		}
		// The type must not be null, since a switch on a null String throws; any value other than
		// "0" or "404" leaves the layout's default content in place and only applies the window
		// style.
		switch (data.type) {
			case "0":
				showSuccess();
				break;
			case "404":
				showWarning();
				break;
		}
		applyWindowStyle();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (dialog.getWindow() != null) {
			// Replaces the SmartStyle animation that the base class has just set.
			dialog.getWindow().getAttributes().windowAnimations = R.style.SmartContentStyle;
		}
	}

	private void applyWindowStyle() {
		if (dialog.getWindow() == null) {
			return;
		}
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Dims the activity behind the dialog to 40 percent; FLAG_DIM_BEHIND is what makes
		// dimAmount take effect.
		params.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.setCanceledOnTouchOutside(true);
	}

	private void showSuccess() {
		// Hidden until resizeSuccess runs after the message has been laid out, so the panel does
		// not appear at the wrong size first.
		mContent.setVisibility(View.INVISIBLE);
		mImage.setImageBitmap(mSuccessBp);
		mMessage.setText(data.message);
		mMessage.setTextColor(mProcessColor);
		// post defers the resize until the message view has been laid out.
		mMessage.post(this::adjustSuccessLayout);
		ViewGroup.LayoutParams clp = mContent.getLayoutParams();
		WindowManager vm = (WindowManager)Objects.requireNonNull(getActivity())
				.getSystemService(Service.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		Objects.requireNonNull(vm).getDefaultDisplay().getMetrics(outMetrics);
		// The panel takes 48 percent of the screen width, for example a 1080 px wide screen gives
		// (int) 518.4 = 518 px.
		clp.width = (int) (outMetrics.widthPixels * 0.48);
		mContent.setLayoutParams(clp);
		AppUtils.setBackground(mSuccessStyle, mContent);
		mBtnContent.setVisibility(View.GONE);
		// The success dialog closes itself after two seconds.
		Observable.just(data)
				.subscribeOn(Schedulers.newThread())
				.delay(2000, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(ContentDialog::dismissDialog)
				.onErrorReturn(this::fallbackData)
				.subscribe();
	}

	private static void dismissDialog(DialogData data) throws Exception {
		// The back-reference set in create or initView tells it which dialog to close.
		if (data.dialog != null) {
			data.dialog.dismiss();
		}
	}

	private DialogData fallbackData(Throwable t) throws Exception {
		return data;
	}

	/**
	 * Measures the line height on the main thread, then runs resizeSuccess there; an error is
	 * turned into a height of 0.
	 */
	private void adjustSuccessLayout() {
		Observable.just(data.message)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.map(this::measureTextHeight2)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(this::resizeSuccess)
				.onErrorReturn(ContentDialog::zeroHeightOnError2)
				.subscribe();
	}

	/**
	 * Line height is bottom minus top of the font metrics, for example top -30 and bottom 8 give
	 * 38.
	 */
	private Float measureTextHeight2(String message) throws Exception {
		Paint.FontMetrics fontMetrics = mMessage.getPaint().getFontMetrics();
		return fontMetrics.bottom - fontMetrics.top;
	}

	/**
	 * The measured height is not used; the method reapplies the 48 percent width and the success
	 * background and makes the panel visible.
	 */
	private void resizeSuccess(Float textHeight) throws Exception {
		ViewGroup.LayoutParams clp = mContent.getLayoutParams();
		// If the fragment is no longer attached it returns early and the panel stays invisible.
		if (getActivity() == null) {
			return;
		}
		WindowManager vm = (WindowManager)getActivity().getSystemService(Service.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		Objects.requireNonNull(vm).getDefaultDisplay().getMetrics(outMetrics);
		clp.width = (int) (outMetrics.widthPixels * 0.48);
		mContent.setVisibility(View.VISIBLE);
		mContent.setLayoutParams(clp);
		AppUtils.setBackground(mSuccessStyle, mContent);
	}

	private static Float zeroHeightOnError2(Throwable t) throws Exception { return 0.0f; }

	/**
	 * Same flow as showSuccess, but with a wider panel, the hint color and buttons instead of the
	 * auto-dismiss.
	 */
	private void showWarning() {
		mContent.setVisibility(View.INVISIBLE);
		mImage.setImageBitmap(mWarningBp);
		mMessage.setText(data.message);
		mMessage.setTextColor(mHintColor);
		mMessage.post(this::adjustWarningLayout);
		ViewGroup.LayoutParams clp = mContent.getLayoutParams();
		WindowManager vm = (WindowManager)Objects.requireNonNull(getActivity()).getSystemService(Service.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		Objects.requireNonNull(vm).getDefaultDisplay().getMetrics(outMetrics);
		// 82 percent of the screen width, for example 1080 px gives (int) 885.6 = 885 px.
		clp.width =   (int) (outMetrics.widthPixels * 0.82);
		mContent.setLayoutParams(clp);
		AppUtils.setBackground(mNormalStyle, mContent);
		// The button bar is hidden only when both labels are null or empty.
		if (TextUtils.isEmpty(data.cancelText) && TextUtils.isEmpty(data.confirmText)) {
			mBtnContent.setVisibility(View.GONE);
		} else {
			showButtons();
		}
	}

	private void adjustWarningLayout() {
		Observable.just(data.message)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.map(this::measureTextHeight)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(this::resizeWarning)
				.onErrorReturn(ContentDialog::emptyOnError)
				.subscribe();
	}

	private Float measureTextHeight(String message) throws Exception {
		Paint.FontMetrics fontMetrics = mMessage.getPaint().getFontMetrics();
		return fontMetrics.bottom - fontMetrics.top;
	}

	private void resizeWarning(Float textHeight) throws Exception {
		ViewGroup.LayoutParams clp = mContent.getLayoutParams();
		if (getActivity() == null) {
			return;
		}
		WindowManager vm = (WindowManager)getActivity().getSystemService(Service.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		Objects.requireNonNull(vm).getDefaultDisplay().getMetrics(outMetrics);
		clp.width = (int) (outMetrics.widthPixels * 0.82);
		mContent.setVisibility(View.VISIBLE);
		mContent.setLayoutParams(clp);
		AppUtils.setBackground(mNormalStyle, mContent);
	}

	private static Float emptyOnError(Throwable t) throws Exception { return 0.0f; }

	/**
	 * Hides both buttons first, then shows and wires each one whose label is non-empty, so a
	 * single label gives a single button.
	 */
	private void showButtons() {
		mBtnContent.setVisibility(View.VISIBLE);
		mCancelBtn.setVisibility(View.GONE);
		mConfirmBtn.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(data.cancelText)) {
			mCancelBtn.setVisibility(View.VISIBLE);
			mCancelBtn.setText(data.cancelText);
			// The subscription is not stored, so it stays active while the view emits clicks.
			animateOnClick(mCancelBtn).subscribe(this::onCancelClicked);
		}
		if (!TextUtils.isEmpty(data.confirmText)) {
			mConfirmBtn.setVisibility(View.VISIBLE);
			mConfirmBtn.setText(data.confirmText);
			animateOnClick(mConfirmBtn).subscribe(this::onConfirmClicked);
		}
	}

	/**
	 * Forwards the data to the cancel listener without closing the dialog; a listener that wants
	 * it closed can use data.dialog.
	 */
	private void onCancelClicked(Object o) throws Exception {
		Observable.just(data)
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(this::notifyCancel);
	}

	private void notifyCancel(DialogData data) throws Exception {
		cancelListener.accept(data);
	}

	/**
	 * Forwards the data to the confirm listener in the same way, also without closing the dialog.
	 */
	private void onConfirmClicked(Object o) throws Exception {
		Observable.just(data)
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(this::notifyConfirm);
	}

	private void notifyConfirm(DialogData data) throws Exception {
		confirmListener.accept(data);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.adapter_content_page;
	}

	/**
	 * Carries the settings to the listeners; dialog lets a listener or dismissDialog reach and
	 * close the owning dialog.
	 */
	public static class DialogData {
		public String type;
		public String message;
		public String cancelText;
		public String confirmText;
		public ContentDialog dialog;
	}
}
