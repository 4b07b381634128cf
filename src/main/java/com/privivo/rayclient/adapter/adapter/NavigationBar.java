/*
 * A title bar built from XML attributes: a full-size title TextView, overlaid by left and right
 * containers, each holding an ImageView button. The constructor reads the title style and both
 * container widths from one TypedArray by position, then recycles it. Each button click plays a
 * shared click animation and, if a listener has been set, calls onLeftClick or onRightClick on the
 * main thread. Public setters change the title and button images later.
 */
package com.privivo.rayclient.adapter.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivo.rayclient.R;
import com.privivo.rayclient.mservice.ViewClicks;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NavigationBar extends RelativeLayout {

	private TextView titleView;
	private ImageView leftButton;
	private ImageView rightButton;
	private ButtonClickListener listener; // callback
	/**
	 * One Animation instance is shared by both buttons.
	 */
	private Animation clickAnimation;
	private RelativeLayout leftContainer;
	private RelativeLayout rightContainer;

	/**
	 * Callback for the two buttons; a listener is checked at each click, so it can be set or
	 * replaced at any time.
	 */
	public static interface ButtonClickListener {
		public void onLeftClick();

		public void onRightClick();
	}

	public void setButtonClickListener(ButtonClickListener listener) {
		this.listener = listener;
	}

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by position in this array by the setup methods below, so the array
		// must stay open until all three have run.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar); // returns an TypedArray

		clickAnimation = AnimationUtils.loadAnimation(context, R.anim.smart_onclick); // load the onclick
																						// animation

		titleView = new TextView(context);
		rightContainer = new RelativeLayout(context);
		leftContainer = new RelativeLayout(context);
		// Children added later are drawn above and get touches first, so the two button containers
		// sit over the full-size title at both ends.
		addView(titleView);
		addView(rightContainer);
		addView(leftContainer);

		applyTitleStyle(array);
		setupRightButton(context, array);
		setupLeftButton(context, array);

		// Recycled only after all three setup methods have read from the array.
		array.recycle(); // recycle the obtain TypedArray
	}

	// initialize the title
	private void applyTitleStyle(TypedArray array) {
		// Positions 16, 14 and 15 of the styleable array are read as title text, color and size; a
		// missing color gives 0, which is fully transparent.
		titleView.setText(array.getString(16));
		titleView.setTextColor(array.getColor(14, 0));
		// The size is read in pixels and applied in pixels, so the fallback is 14 px, not 14 sp.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
			array.getDimensionPixelSize(15, 14));

		RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT);
		titleView.setLayoutParams(titleViewParams);

		titleView.setGravity(Gravity.CENTER); // the content center
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
	}

	// initialize right button
	private void setupRightButton(Context context, TypedArray array) {
		// set the default right button width
		final int defaultWidth = dpToPx(context, 60);
		// The width falls back to 60 dp converted to pixels (e.g. 120 px at density 2), and the
		// cast truncates any fraction of the dimension read from position 8.
		RelativeLayout.LayoutParams rightContainerParams = new RelativeLayout.LayoutParams((int) array.getDimension(
			8, defaultWidth), LayoutParams.MATCH_PARENT);
		rightContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		rightContainer.setLayoutParams(rightContainerParams);
		// set the imageview
		RelativeLayout.LayoutParams rightButtonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT);
		rightButton = new ImageView(context);
		rightButton.setLayoutParams(rightButtonParams);
		// CENTER_INSIDE shrinks an image larger than the container to fit but never enlarges a
		// smaller one.
		rightButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		rightContainer.addView(rightButton);
		// The click chain below mirrors the left button's, calling onRightClick instead.
		rightContainer.setVerticalGravity(Gravity.NO_GRAVITY);

		// set the right button click listener
		ViewClicks.clicks(rightButton).doOnNext(e -> rightButton.startAnimation(clickAnimation))
			.observeOn(AndroidSchedulers.mainThread()).filter(e -> listener != null)
			.subscribe(e -> listener.onRightClick());
	}

	// initialize the leftButton
	private void setupLeftButton(Context context, TypedArray array) {
		final int defaultWidth = dpToPx(context, 60); // set the default left button width
		// Same scheme as the right side, but the width comes from position 1 of the array.
		RelativeLayout.LayoutParams leftContainerParams = new RelativeLayout.LayoutParams((int) array.getDimension(
			1, defaultWidth), LayoutParams.MATCH_PARENT);
		leftContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		leftContainer.setLayoutParams(leftContainerParams);
		// set the imageview
		RelativeLayout.LayoutParams leftButtonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT);
		leftButton = new ImageView(context);
		leftButton.setLayoutParams(leftButtonParams);
		leftButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		leftContainer.addView(leftButton);
		leftContainer.setVerticalGravity(Gravity.NO_GRAVITY);

		// Each click starts the click animation first, then is moved to the main thread and
		// dropped when no listener is set, so clicks before setButtonClickListener only animate.
		ViewClicks.clicks(leftButton).doOnNext(e -> leftButton.startAnimation(clickAnimation))
			.observeOn(AndroidSchedulers.mainThread()).filter(e -> listener != null)
			.subscribe(e -> listener.onLeftClick());
	}

	public void setTitleText(String titleText) {
		titleView.setText(titleText);
	}

	public void setTitleColor(int titleColor) {
		titleView.setTextColor(titleColor);
	}

	/**
	 * TextView.setTextSize(float) treats the value as sp, unlike the pixel size applied in the
	 * constructor.
	 */
	public void setTitleSize(float titleSize) {
		titleView.setTextSize(titleSize);
	}

	public void setLeftButton(int drawableId) {
		leftButton.setImageResource(drawableId);
	}

	public void setLeftButton(Bitmap drawable) {
		leftButton.setImageBitmap(drawable);
	}

	public void setRightButton(int drawableId) {
		rightButton.setImageResource(drawableId);
	}

	public void setRightButton(Bitmap drawable) {
		rightButton.setImageBitmap(drawable);
	}

	// translate dp into pixels
	private int dpToPx(Context context, float dp) {
		// applyDimension returns a float and the cast truncates: 60 dp at density 2.625 is 157.5,
		// giving 157.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
			.getDisplayMetrics());
	}
}
