/*
 * Shows a list of strings one after another in a two-line, vertical-sliding ticker built from two
 * stacked TextViews. setTexts resets the position, fills one view and starts the first flip. Each
 * flip fills whichever view is about to slide in with the next text, then animates both views at
 * once. When the sliding-in animation ends, the next flip starts, so the cycle keeps itself going.
 * A shared index both picks the next text (round-robin) and, through its parity, decides which
 * view slides in and which slides out.
 */
package com.privivo.rayclient.adapter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class MessagePage extends FrameLayout {
	/**
	 * One params instance is shared by both text views, so both fill the whole frame and overlap
	 * exactly.
	 */
	private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
		LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
	private TextView frontView;
	private TextView backView;
	private Animation inAnimation, outAnimation;
	private List<String> texts; // The bulletin(公告) contents

	public MessagePage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
		initAnimations();
	}

	public MessagePage(Context context) {
		this(context, null);
	}

	public MessagePage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initViews() {
		frontView = createTextView();
		backView = createTextView();
		addView(frontView);
		addView(backView);
	}

	private void initAnimations() {
		// With these relative offsets, inAnimation moves a view from its place up by one full
		// height, out of sight, and outAnimation moves a view up from one height below into place.
		inAnimation = createSlideAnimation(0, -1);
		outAnimation = createSlideAnimation(1, 0);
		// Only outAnimation drives the cycle; its end event is what starts the next flip.
		outAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				onFlipFinished();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	private Animation createSlideAnimation(float fromYValue, float toYValue) {
		Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
			Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
		// Each slide takes 400 ms after the 3 s offset, so a full step is about 3.4 s.
		slideAnimation.setDuration(400);
		slideAnimation.setStartOffset(3000); // 3s delay between each slide
		slideAnimation.setInterpolator(new DecelerateInterpolator());
		return slideAnimation;
	}

	public void setTexts(List<String> texts) {
		this.texts = texts;
		// Restarting from 0 means a new list always begins at its first entry.
		index = 0;
		bindText(backView);
		flip();
	}

	private int index = 0;
	private long lastFlipTime;

	private void bindText(TextView view) {
		String text = nextText();
		// A null result, from a missing or empty list, is shown as an empty string.
		view.setText(TextUtils.isEmpty(text) ? "" : text);
	}

	private void flip() {
		// bindText advances index by one for a non-empty list, so parity alternates each flip;
		// with ["A","B"], setTexts puts A in backView (index 1), then the odd branch puts B in
		// frontView (index 2) and slides frontView in; the next flip is even and puts A in
		// backView. With an empty list, index never moves and the same branch repeats.
		if (index % 2 == 0) {
			bindText(backView);
			frontView.startAnimation(inAnimation);
			backView.startAnimation(outAnimation);
			bringChildToFront(frontView);
		} else {
			bindText(frontView);
			backView.startAnimation(inAnimation);
			frontView.startAnimation(outAnimation);
			bringChildToFront(backView);
		}
	}

	private void onFlipFinished() {
		// lastFlipTime starts at 0, so the first end event always passes; an end event within 1000
		// ms of the last accepted one returns without calling flip, and that event starts no
		// further flip.
		if (System.currentTimeMillis() - lastFlipTime < 1000) { // flipped too fast
			return;
		}
		lastFlipTime = System.currentTimeMillis();
		flip();
	}

	private String nextText() {
		if (texts == null || texts.isEmpty()) {
			return null;
		} else {
			// The modulo wraps the running index onto the list: with 3 texts, index 4 reads entry
			// 1.
			String p = texts.get((index++) % texts.size());
			return p;
		}
	}

	private TextView createTextView() {
		TextView textView = new TextView(getContext());
		textView.setLayoutParams(layoutParams);
		textView.setCompoundDrawablePadding(10);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setLines(2);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextColor(Color.parseColor("#00BEFE"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		return textView;
	}
}
