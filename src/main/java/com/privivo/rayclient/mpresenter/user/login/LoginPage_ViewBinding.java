/*
 * Fills LoginPage's annotated fields. The constructor looks up each view in source and loads the
 * bitmaps, colours and back string from the resources and theme of source's context. unbind later
 * sets the view fields back to null. The @UiThread mark means the binding is expected to be built
 * on the main thread.
 */
package com.privivo.rayclient.mpresenter.user.login;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

/**
 * The type parameter lets the same binding serve LoginPage or any subclass of it.
 */
public class LoginPage_ViewBinding<T extends LoginPage> extends BaseFragment_ViewBinding<T> {
	@UiThread
	public LoginPage_ViewBinding(T target, View source) {
		super(target, source.getContext());

		// findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
		// not found or the view has the wrong type. The quoted field text names the field in that
		// error.
		target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", VideoView.class);
		target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
		target.mUserPage = Utils.findRequiredViewAsType(source, R.id.username_page, "field 'mUserPage'", TextView.class);
		target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
		target.mUserLine = Utils.findRequiredView(source, R.id.username_line, "field 'mUserLine'");
		target.mPassPage = Utils.findRequiredViewAsType(source, R.id.password_page, "field 'mPassPage'", TextView.class);
		target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
		target.mPassLine = Utils.findRequiredView(source, R.id.password_line, "field 'mPassLine'");
		target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
		target.mUserService = Utils.findRequiredViewAsType(source, R.id.username_service, "field 'mUserService'", TextView.class);
		target.mPassService = Utils.findRequiredViewAsType(source, R.id.password_service, "field 'mPassService'", TextView.class);
		target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mLoginBtn'", Button.class);
		target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.button_register, "field 'mRegisterBtn'", Button.class);
		target.mLoginService = Utils.findRequiredViewAsType(source, R.id.login_service, "field 'mLoginService'", TextView.class);

		Context context = source.getContext();
		Resources res = context.getResources();
		Resources.Theme theme = context.getTheme();
		// Each bind decodes the two bitmaps from the mipmap resources again. The colours are
		// resolved against the context's theme.
		target.mOpenBp = BitmapFactory.decodeResource(res, R.mipmap.login_open);
		target.mCloseBp = BitmapFactory.decodeResource(res, R.mipmap.login_close);
		target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
		target.mNormalColor = Utils.getColor(res, theme, R.color.color_text_hint);
		target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
		target.mCalculatorColor = Utils.getColor(res, theme, R.color.color_content_calculator);
		target.mBackStr = res.getString(R.string.back);
	}

	@Override
	public void unbind() {
		// The target is read into a local first, so the nulling below uses the reference held
		// before super.unbind() runs.
		LoginPage target = this.target;

		super.unbind();

		// Only the view fields are cleared. The bitmaps, colours and back string set in the
		// constructor keep their values.
		target.mVideoView = null;
		target.mMainPage = null;
		target.mUserPage = null;
		target.mUsername = null;
		target.mUserLine = null;
		target.mPassPage = null;
		target.mPassword = null;
		target.mPassLine = null;
		target.mImage = null;
		target.mUserService = null;
		target.mPassService = null;
		target.mLoginBtn = null;
		target.mRegisterBtn = null;
		target.mLoginService = null;
	}
}
