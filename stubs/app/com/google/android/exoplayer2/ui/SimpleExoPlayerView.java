// Stand-in for ExoPlayer UI 2.8 SimpleExoPlayerView (not served): a plain view, no video decoding.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SimpleExoPlayerView extends FrameLayout {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
