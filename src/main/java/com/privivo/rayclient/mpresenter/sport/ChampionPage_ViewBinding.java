/*
 * Binds ChampionPage's annotated fields from its inflated view and resources. The seven views are
 * looked up by id; Butter Knife's findRequired helpers throw when an id is missing or has the
 * wrong type. The two bitmaps, the two theme-aware drawables and the two strings are read from
 * resources. unbind nulls only the view fields and leaves the resource fields in place.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class ChampionPage_ViewBinding<T extends ChampionPage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public ChampionPage_ViewBinding(T target, View source) {
        // The base binding receives the target and the view's context.
        super(target, source.getContext());
        target.mChampionPage = Utils.findRequiredViewAsType(source, R.id.champion_page, "field 'mChampionPage'", LinearLayout.class);
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.mMessagePage = Utils.findRequiredView(source, R.id.message_page, "field 'mMessagePage'");
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // The bitmaps are decoded fresh on every binding, so each new fragment view holds its own
        // Bitmap objects.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.mOpenBp = BitmapFactory.decodeResource(res, R.mipmap.calculator_stage_open);
        target.mCloseBp = BitmapFactory.decodeResource(res, R.mipmap.calculator_stage_close);
        target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_game_choose);
        target.mNormalStyle = Utils.getDrawable(res, theme, R.drawable.button_game);
        target.mOpenStr = res.getString(R.string.champion_open);
        target.mCloseStr = res.getString(R.string.champion_close);
    }

    /**
     * The target is kept in a local before super.unbind(), so the view fields below are cleared on
     * that same fragment.
     */
    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mChampionPage = null;
        target.mMainContainer = null;
        target.mContainer = null;
        target.mMessagePage = null;
        target.mMessage = null;
        target.mImage = null;
        target.mRecyclerView = null;
    }
}
