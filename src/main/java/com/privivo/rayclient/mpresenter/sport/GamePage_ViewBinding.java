/*
 * Looks up each view GamePage needs from the inflated root and stores it in the fragment's fields,
 * then fills the fragment's resource fields with decoded bitmaps, drawables, colors and strings.
 * The constructor runs on the UI thread once the layout exists, and each required lookup fails at
 * once when its id is absent, naming the quoted field in the error. unbind() runs the parent's
 * unbind first and then nulls only the view fields, so the bitmaps, drawables, colors and strings
 * stay on the target.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

import me.grantland.widget.AutofitTextView;

public class GamePage_ViewBinding<T extends GamePage> extends BaseFragment_ViewBinding<T> {

	// 构造函数
	@UiThread
	public GamePage_ViewBinding(T target, View source) {
		// The parent binding gets the target and the context of the source view, not the view
		// itself.
		super(target, source.getContext());
		// The quoted text is used only to name the field in the error raised when the id is not
		// found, and the class argument makes the lookup cast the view to that widget type.
		target.mImageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'mImageGame'", ImageView.class); // 找到对应的布局资源
		target.mGameName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'mGameName'", TextView.class); // 找到对应的布局资源
		target.mGameRound = Utils.findRequiredViewAsType(source, R.id.match_round, "field 'mGameRound'", TextView.class); // 找到对应的布局资源
		target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class); // 找到对应的布局资源
		target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", AppCompatTextView.class); // 找到对应的布局资源
		target.mImageLogo2 = Utils.findRequiredViewAsType(source, R.id.image_logo_2, "field 'mImageLogo2'", ImageView.class); // 找到对应的布局资源
		target.mGroupName2 = Utils.findRequiredViewAsType(source, R.id.group_name_2, "field 'mGroupName2'", AppCompatTextView.class); // 找到对应的布局资源
		target.mGroupScore = Utils.findRequiredViewAsType(source, R.id.match_score, "field 'mGroupScore'", AutofitTextView.class); // 找到对应的布局资源
		target.mGroupScore2 = Utils.findRequiredViewAsType(source, R.id.match_score_2, "field 'mGroupScore2'", AutofitTextView.class); // 找到对应的布局资源
		target.mGameDate = Utils.findRequiredViewAsType(source, R.id.match_date, "field 'mGameDate'", TextView.class); // 找到对应的布局资源
		target.mGameTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mGameTime'", TextView.class); // 找到对应的布局资源
		target.mGameStatus = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'mGameStatus'", TextView.class); // 找到对应的布局资源
		// findRequiredView without a class returns a plain View, so the page containers and
		// buttons bound this way need no cast.
		target.mStatusPage = Utils.findRequiredView(source, R.id.match_status_page, "field 'mStatusPage'"); // 找到对应的布局资源
		target.mPlayerPage = Utils.findRequiredView(source, R.id.match_player_page, "field 'mPlayerPage'"); // 找到对应的布局资源
		target.mPlayerImage = Utils.findRequiredViewAsType(source, R.id.match_player_image, "field 'mPlayerImage'", ImageView.class); // 找到对应的布局资源
		target.mPlayerMessage = Utils.findRequiredViewAsType(source, R.id.match_player_message, "field 'mPlayerMessage'", TextView.class); // 找到对应的布局资源
		target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'"); // 找到对应的布局资源
		target.mSourcePage = Utils.findRequiredView(source, R.id.source_page, "field 'mSourcePage'"); // 找到对应的布局资源
		// The player view must be an ExoPlayer SimpleExoPlayerView in the layout, or the typed
		// lookup fails.
		target.mSimpleView = Utils.findRequiredViewAsType(source, R.id.simple_view, "field 'mSimpleView'", SimpleExoPlayerView.class); // 找到对应的布局资源
		target.mSimpleClose = Utils.findRequiredView(source, R.id.simple_close, "field 'mSimpleClose'"); // 找到对应的布局资源
		target.mSimpleScale = Utils.findRequiredView(source, R.id.simple_scale, "field 'mSimpleScale'"); // 找到对应的布局资源
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class); // 找到对应的布局资源
		target.mSmartPager = Utils.findRequiredViewAsType(source, R.id.smart_pager, "field 'mSmartPager'", SmartTabLayout.class); // 找到对应的布局资源
		target.mSmartSpace = Utils.findRequiredView(source, R.id.smart_space, "field 'mSmartSpace'"); // 找到对应的布局资源
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class); // 找到对应的布局资源
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class); // 找到对应的布局资源

		// The resources and theme are resolved once here and reused by every resource lookup that
		// follows.
		Context context = source.getContext(); // 得到应用上下文对象
		Resources resources = context.getResources(); // 得到应用资源对象
		// The theme is passed to Utils.getDrawable and Utils.getColor so that theme-dependent
		// values resolve against this context.
		Resources.Theme theme = context.getTheme(); // 得到应用主题对象
		// Each decodeResource call decodes a new Bitmap while binding, and unbind leaves these
		// bitmaps referenced by the fragment.
		target.mNext2Bp = BitmapFactory.decodeResource(resources, R.mipmap.match_next_2); // 得到应用背景位图
		target.mCourageBp = BitmapFactory.decodeResource(resources, R.mipmap.main_courage); // 得到应用背景位图
		target.mWarningBp = BitmapFactory.decodeResource(resources, R.mipmap.main_warning); // 得到应用背景位图
		target.mVictoryBp = BitmapFactory.decodeResource(resources, R.mipmap.match_status_victory); // 得到应用背景位图
		target.mFailureBp = BitmapFactory.decodeResource(resources, R.mipmap.match_status_failure); // 得到应用背景位图
		// The drawables are read once here, so the fragment keeps using these instances for its
		// button states.
		target.mChooseStyle = Utils.getDrawable(resources, theme, R.drawable.button_game_choose); // 得到应用背景资源
		target.mNormalStyle = Utils.getDrawable(resources, theme, R.drawable.button_game); // 得到应用背景资源
		target.mBorderStyle = Utils.getDrawable(resources, theme, R.drawable.button_border_normal); // 得到应用背景资源
		// Colors are stored as packed ARGB ints, not as resource ids.
		target.mPlayColor = Utils.getColor(resources, theme, R.color.color_status_play); // 得到应用颜色资源
		target.mNormalColor = Utils.getColor(resources, theme, R.color.color_status_normal); // 得到应用颜色资源
		target.mDefaultColor = Utils.getColor(resources, theme, R.color.color_pay_balance); // 得到应用颜色资源
		target.mTextColor = Utils.getColor(resources, theme, R.color.color_white_hint); // 得到应用颜色资源
		target.mHintColor = Utils.getColor(resources, theme, R.color.color_text_hint); // 得到应用颜色资源
		target.mCourageColor = Utils.getColor(resources, theme, R.color.color_courage); // 得到应用颜色资源
		target.mWarningColor = Utils.getColor(resources, theme, R.color.color_warning); // 得到应用颜色资源
		// The strings resolve against the resources' configuration at the moment of binding.
		target.mGambleNameStr = resources.getString(R.string.gamble_name); // 得到应用语言资源
		target.mStatus1Str = resources.getString(R.string.match_status_1); // 得到应用语言资源
		target.mStatus2Str = resources.getString(R.string.match_status_2); // 得到应用语言资源
		target.mStatus4Str = resources.getString(R.string.match_page_4); // 得到应用语言资源
		target.mMoreStr = resources.getString(R.string.symbol_more); // 得到应用语言资源
		target.mLessStr = resources.getString(R.string.symbol_less); // 得到应用语言资源
		target.mBackStr = resources.getString(R.string.back); // 得到应用语言资源
	}

	// 解绑函数
	@Override
	public void unbind() {
		// The target is copied to a local first so the field clearing below does not depend on the
		// inherited field after the parent's unbind has run.
		T target = this.target; // 获取绑定目标

		super.unbind(); // 执行父类解绑
		// Only the view references are cleared, which releases the view hierarchy while the
		// resource-derived fields keep their values.
		target.mImageGame = null; // 清空对应对象
		target.mGameName = null; // 清空对应对象
		target.mGameRound = null; // 清空对应对象
		target.mImageLogo = null; // 清空对应对象
		target.mGroupName = null; // 清空对应对象
		target.mImageLogo2 = null; // 清空对应对象
		target.mGroupName2 = null; // 清空对应对象
		target.mGroupScore = null; // 清空对应对象
		target.mGroupScore2 = null; // 清空对应对象
		target.mGameDate = null; // 清空对应对象
		target.mGameTime = null; // 清空对应对象
		target.mGameStatus = null; // 清空对应对象
		target.mStatusPage = null; // 清空对应对象
		target.mPlayerPage = null; // 清空对应对象
		target.mPlayerImage = null; // 清空对应对象
		target.mPlayerMessage = null; // 清空对应对象
		target.mMainPage = null; // 清空对应对象
		target.mSourcePage = null; // 清空对应对象
		target.mSimpleView = null; // 清空对应对象
		target.mSimpleClose = null; // 清空对应对象
		target.mSimpleScale = null; // 清空对应对象
		target.mWebView = null; // 清空对应对象
		target.mSmartPager = null; // 清空对应对象
		target.mSmartSpace = null; // 清空对应对象
		target.mViewPager = null; // 清空对应对象
		target.mRecyclerView = null; // 清空对应对象
	}
}
