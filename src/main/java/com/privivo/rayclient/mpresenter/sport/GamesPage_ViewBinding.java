/*
 * Connects a GamesPage to its layout and resources. The constructor runs on the UI thread and
 * assigns two views found under source. It then loads two bitmaps, three drawables and two colors
 * through source's context. unbind() later nulls only the two view fields.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class GamesPage_ViewBinding<T extends GamesPage> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public GamesPage_ViewBinding(T target, View source) {
        super(target, source.getContext());

        // Each lookup throws if the id is not found under source, and the quoted field name
        // appears in the error. The typed lookup also fails if the view is not a RecyclerView.
        target.mMainGame = Utils.findRequiredView(source, R.id.main_game, "field 'mMainGame'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.mGameBp = BitmapFactory.decodeResource(res, R.mipmap.game_logo);
        target.mGameBp2 = BitmapFactory.decodeResource(res, R.mipmap.game_logo_2);

        target.mGameStyle = Utils.getDrawable(res, theme, R.drawable.content_game);
        target.mGameChooseStyle = Utils.getDrawable(res, theme, R.drawable.content_game_choose);
        target.mLineStyle = Utils.getDrawable(res, theme, R.drawable.content_line);

        target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
        target.mTextHintColor = Utils.getColor(res, theme, R.color.color_text_hint);
    }

    @Override
    public void unbind() {
        // Kept in a local so the view fields below are cleared on this reference, whatever
        // super.unbind() does with this.target.
        T target = this.target;

        super.unbind();

        target.mMainGame = null;
        target.mRecyclerView = null;
    }
}
