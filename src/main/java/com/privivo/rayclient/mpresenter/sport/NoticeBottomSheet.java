/*
 * Shows the messages of one NoticeVo as a list in a dialog pinned to the bottom of the screen.
 * newInstance puts the notice into the argument bundle. onCreateView reads it back, keeps its
 * message list in noticeMsgs, caps the sheet's height and wires up the RecyclerView and its
 * adapter, and onStart then styles the dialog window. The inner adapter reads the fragment's
 * noticeMsgs directly. It fills title and body at once and formats each row's creation time off
 * the main thread.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MaxPage;
import com.privivo.rayclient.adapter.adapter.WrapContentManager;
import com.privivo.rayclient.model.sport.notice.NoticeMsgVo;
import com.privivo.rayclient.model.sport.notice.NoticeVo;
import com.privivo.rayclient.mservice.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class NoticeBottomSheet extends DialogFragment {
  @BindView(R.id.close) LinearLayout close;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

  NoticeVo notice;
  List<NoticeMsgVo> noticeMsgs;
  RecyclerViewAdapter adapter;

  /**
   * The notice travels in the arguments under the key "noticeVo", and onCreateView reads it back
   * with the same key.
   */
  public static NoticeBottomSheet newInstance(NoticeVo noticeVo) {
    Bundle args = new Bundle();
    NoticeBottomSheet fragment = new NoticeBottomSheet();
    args.putSerializable("noticeVo", noticeVo);
    fragment.setArguments(args);

    return fragment;
  }

  @Override public void onStart() {
    super.onStart();

    Window window = getDialog().getWindow();
    WindowManager.LayoutParams windowParams = window.getAttributes();

    // Anchors the window to the bottom at full width, dims what lies behind to 40%, and applies
    // the sheet's enter and exit animation style.
    windowParams.gravity = Gravity.BOTTOM;
    windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    windowParams.dimAmount = 0.4f;
    windowParams.windowAnimations = R.style.BottomSheetAnimation;
    window.setAttributes(windowParams);
    // A colour of 0 is fully transparent, so only the layout's own background shows.
    window.setBackgroundDrawable(new ColorDrawable(0));
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // The title feature must be removed before the dialog's content is set, which is why this
    // comes ahead of inflation.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View root = inflater.inflate(R.layout.fragment_notice_bottomsheet, container, false);
    ButterKnife.bind(this, root);

    // The layout root has to be a MaxPage or this cast throws. Its maximum height is half the
    // screen height, so a reported height of 1920 gives a cap of 960.
    MaxPage maxPage = (MaxPage) ((root));
    maxPage.setMaxHeight((int) AppUtils.getScreenHeight(getContext()) / 2);

    // getArguments() is null unless the fragment was created through newInstance, so other ways of
    // creating it fail here.
    notice = (NoticeVo) getArguments().getSerializable("noticeVo");
    this.noticeMsgs = notice.getMsgVos();

    setupRecyclerView(mRecyclerView);
    OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

    adapter = new RecyclerViewAdapter();
    mRecyclerView.setAdapter(adapter);

    close.setOnClickListener(this::onCloseClicked);

    return root;
  }

  private void onCloseClicked(View closeBtn) {
    // Skips dismiss() once the fragment is already being removed, for instance on a second tap
    // during the exit.
    if (isRemoving()) {
      return;
    }
    dismiss();
  }

  @Override public void show(FragmentManager manager, String tag) {
    try {
      // show() commits a fragment transaction, which throws IllegalStateException once the host
      // has saved its state.
      super.show(manager, tag);
    } catch (IllegalStateException e) {
      // Swallowed: the dialog is simply not shown.
    }
  }

  private void fillHolder(RecyclerViewAdapter.ViewHolder holder, NoticeMsgVo noticeMsgVo) {
    holder.title.setText(noticeMsgVo.getGroup().getAnnounceTitle());
    holder.content.setText(noticeMsgVo.getGroup().getAnnounceBody());
  }

  protected void setupRecyclerView(RecyclerView recyclerView) {
    if (recyclerView == null) return;
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new WrapContentManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setDrawingCacheEnabled(true);
    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    // A change duration of zero makes item updates redraw at once instead of cross-fading.
    recyclerView.getItemAnimator().setChangeDuration(0);
    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  class RecyclerViewAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      bindItem((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return inflateViewHolder(parent, viewType);
    }

    @NonNull public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_notice_bottomsheet_item, parent, false);
      return new ViewHolder(root);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
      NoticeMsgVo noticeMsgVo = noticeMsgs.get(position);
      // The raw time is cut to its first 19 characters and passed to AppUtils.formatTime, and the
      // result is set on the main thread, where TextViews must be touched. A text shorter than 19
      // characters makes substring throw, so the first onErrorReturn hands the raw string on to
      // formatTime. If formatting fails, the second onErrorReturn shows the raw string.
      Observable.just(noticeMsgVo.getCreateTime())
          .subscribeOn(Schedulers.newThread())
          .map(textIn -> {
            if (!TextUtils.isEmpty(textIn)) {
              return textIn.substring(0,19);
            }
            return textIn;
          })
          .onErrorReturn(throwable -> { return noticeMsgVo.getCreateTime(); })
          .map(AppUtils::formatTime)
          .onErrorReturn(throwable -> { return noticeMsgVo.getCreateTime(); })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(s -> {
            holder.createTime.setText(s);
          });
      fillHolder(holder, noticeMsgVo);
    }

    @Override
    public int getItemCount() {
      // A null message list gives zero rows, so the sheet is empty.
      return noticeMsgs == null ? 0 : noticeMsgs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.title)
      TextView title;
      @BindView(R.id.create_time)
      TextView createTime;
      @BindView(R.id.content)
      TextView content;
      View root;

      ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        root = view;
      }
    }
  }
}
