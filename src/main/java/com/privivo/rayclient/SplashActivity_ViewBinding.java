package com.privivo.rayclient;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

/**
 * Binds the splash views and decodes the page bitmap and back string from resources when the view
 * binding is created.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    super(target, source.getContext());

    target.mMainStatus = Utils.findRequiredView(source, R.id.main_status, "field 'mMainStatus'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);

    Resources res = source.getResources();
    // Decodes the bitmap on every bind, so each SplashActivity instance gets a fresh bitmap.
    target.mPageBp = BitmapFactory.decodeResource(res, R.mipmap.main_page);
    target.mBackStr = res.getString(R.string.back);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Call the superclass unbind before clearing the fields here; the local target is kept because
    // super.unbind may clear this.target.
    super.unbind();

    target.mMainStatus = null;
    target.mImage = null;
  }
}
