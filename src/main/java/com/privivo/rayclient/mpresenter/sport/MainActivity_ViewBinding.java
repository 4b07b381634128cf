/*
 * Connects a MainActivity to its layout and resources. The constructor runs on the UI thread and
 * assigns twenty-five views found under source. It then loads two bitmaps, five themed drawables,
 * one color and twenty-three strings through source's context. unbind() lets the base binding
 * unbind first and then nulls the same twenty-five view fields. The resource fields stay set on
 * the target after that. Every id must exist in the inflated layout, or construction stops at the
 * first missing one with the earlier fields already assigned.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseActivity_ViewBinding;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MaxPage;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        super(target, source.getContext());

        // findRequiredView throws an IllegalStateException whose message uses the quoted field
        // text when the id is absent under source. The AsType variant also throws when the view
        // found is not of the given class.
        target.mMainStatus = Utils.findRequiredView(source, R.id.main_status, "field 'mMainStatus'");
        target.mMainStatusBar = Utils.findRequiredView(source, R.id.main_status_bar, "field 'mMainStatusBar'");
        target.mMainUser = Utils.findRequiredView(source, R.id.main_user, "field 'mMainUser'");
        target.mMainUserImage = Utils.findRequiredViewAsType(source, R.id.main_user_image, "field 'mMainUserImage'", ImageView.class);
        // These two fields use navigation_* ids while their names say Main, so search the layout
        // by id, not by field name.
        target.mMainImage = Utils.findRequiredViewAsType(source, R.id.navigation_image, "field 'mMainImage'", ImageView.class);
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mMainService = Utils.findRequiredView(source, R.id.main_service, "field 'mMainService'");
        // The view at content_page must be a MaxPage from the adapter package, not a plain
        // ViewPager or other widget, or the typed lookup fails.
        target.mContentPage = Utils.findRequiredViewAsType(source, R.id.content_page, "field 'mContentPage'", MaxPage.class);
        target.mBottomPage = Utils.findRequiredView(source, R.id.bottom_page, "field 'mBottomPage'");
        target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'mTotalCount'", TextView.class);
        target.mTotalDelete = Utils.findRequiredViewAsType(source, R.id.total_delete, "field 'mTotalDelete'", TextView.class);
        target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmount'", TextView.class);
        target.mTotalClose = Utils.findRequiredView(source, R.id.total_close, "field 'mTotalClose'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        // The open, close, count, change and warning pages are bound as plain Views, so the layout
        // may use any view type for them.
        target.mBottomOpenPage = Utils.findRequiredView(source, R.id.bottom_page_open, "field 'mBottomOpenPage'");
        target.mBottomStake = Utils.findRequiredViewAsType(source, R.id.bottom_stake, "field 'mBottomStake'", TextView.class);
        target.mBottomBonus = Utils.findRequiredViewAsType(source, R.id.bottom_bonus, "field 'mBottomBonus'", TextView.class);
        target.mBottomClosePage = Utils.findRequiredView(source, R.id.bottom_page_close, "field 'mBottomClosePage'");
        target.mBottomCountPage = Utils.findRequiredView(source, R.id.bottom_count_page, "field 'mBottomCountPage'");
        target.mBottomCount = Utils.findRequiredViewAsType(source, R.id.bottom_count, "field 'mBottomCount'", TextView.class);
        target.mBottomSwitch = Utils.findRequiredViewAsType(source, R.id.bottom_switch, "field 'mBottomSwitch'", TextView.class);
        target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'mBottomBtn'", Button.class);
        target.mBottomChangePage = Utils.findRequiredView(source, R.id.bottom_change, "field 'mBottomChangePage'");
        target.mBottomWarningPage = Utils.findRequiredView(source, R.id.bottom_warning, "field 'mBottomWarningPage'");

        // Drawables and colors are resolved against this context's theme, so themed attributes
        // inside them take the activity's values.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // decodeResource returns null when the resource cannot be decoded as a bitmap, so code
        // reading mUserBp or mBackBp must allow for null.
        target.mUserBp = BitmapFactory.decodeResource(res, R.mipmap.main_user);
        target.mBackBp = BitmapFactory.decodeResource(res, R.mipmap.main_back);
        target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_game_choose);
        target.mNormalStyle = Utils.getDrawable(res, theme, R.drawable.button_game);
        target.mChangeStyle = Utils.getDrawable(res, theme, R.drawable.button_change);
        target.mConfirmStyle = Utils.getDrawable(res, theme, R.drawable.button_confirm);
        target.mOvalStyle = Utils.getDrawable(res, theme, R.drawable.button_oval);

        // mTextColor is set from color_text_hint here, not from color_text, unlike the GamesPage
        // binding.
        target.mTextColor = Utils.getColor(res, theme, R.color.color_text_hint);

        // Each string is read once at binding time. A configuration change such as a new locale
        // reaches these fields only through a new binding.
        target.mLoginSuccessStr = res.getString(R.string.login_success);
        target.mGameStr = res.getString(R.string.game_name);
        target.mType0Str = res.getString(R.string.gamble_bottom_type_0);
        target.mType1Str = res.getString(R.string.gamble_bottom_type_1);
        target.mType2Str = res.getString(R.string.gamble_bottom_type_2);
        target.mOpenStr = res.getString(R.string.gamble_bottom_open);
        target.mCloseStr = res.getString(R.string.gamble_bottom_close);
        target.mBottomStr = res.getString(R.string.gamble_bottom_content);
        target.mConfirmStr = res.getString(R.string.gamble_bottom_confirm);
        target.mChangeStr = res.getString(R.string.gamble_bottom_change);
        target.mNetWork500Str = res.getString(R.string.network_error_500);
        target.mBackStr = res.getString(R.string.back);
        target.mUpdateStr = res.getString(R.string.update);

        // The gamble_order_* strings are loaded into the same target as the bottom-bar strings,
        // all from one Resources instance.
        target.mMaxStr = res.getString(R.string.gamble_order_max);
        target.mEmptyStr = res.getString(R.string.gamble_order_empty);
        target.mEmptyMessageStr = res.getString(R.string.gamble_order_empty_message);
        target.mUpperStr = res.getString(R.string.gamble_order_upper);
        target.mLowerStr = res.getString(R.string.gamble_order_lower);

        target.mSuccessStr = res.getString(R.string.gamble_order_content_success);
        target.mCancelStr = res.getString(R.string.gamble_order_content_cancel);
        target.mBalanceStr = res.getString(R.string.gamble_order_balance);
        target.mWaitStr = res.getString(R.string.gamble_order_wait);
        target.mWalletStr = res.getString(R.string.gamble_order_wallet);
    }

    @Override
    public void unbind() {
        // The local named source actually holds the target. It is read before super.unbind(), so
        // the nulling below still has its reference.
        T source = this.target;

        super.unbind();

        // Only the view fields are cleared here. The bitmaps, drawables, color and strings
        // assigned in the constructor are left on the target.
        source.mMainStatus = null;
        source.mMainStatusBar = null;
        source.mMainUser = null;
        source.mMainUserImage = null;
        source.mMainImage = null;
        source.mMainMessage = null;
        source.mMainService = null;
        source.mContentPage = null;
        source.mBottomPage = null;
        source.mTotalCount = null;
        source.mTotalDelete = null;
        source.mTotalAmount = null;
        source.mTotalClose = null;
        source.mRecyclerView = null;
        source.mLine = null;
        source.mBottomOpenPage = null;
        source.mBottomStake = null;
        source.mBottomBonus = null;
        source.mBottomClosePage = null;
        source.mBottomCountPage = null;
        source.mBottomCount = null;
        source.mBottomSwitch = null;
        source.mBottomBtn = null;
        source.mBottomChangePage = null;
        source.mBottomWarningPage = null;
    }
}
