/*
 * Shows a three-column grid of game entries read from GamesStore. Tapping a row rewrites the
 * visible and status flags across the shared msgVos list, and the back control writes the list
 * into gamesVo, saves it and leaves. The entry whose id is "game" excludes the others: choosing it
 * turns the others off, choosing another entry turns it off, and when no entry is left on it comes
 * back on. After each tap the adapter is notified, and bindHolder redraws every row from those
 * flags. initViews must fill msgVos before the adapter is created, because the row count and the
 * rows are read from it.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.sport.games.GamesMsgVo;
import com.privivo.rayclient.model.sport.games.GamesStore;
import com.privivo.rayclient.model.sport.games.GamesVo;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

// 游戏列表页面
public class GamesPage extends BaseFragment {

	// 控件定义
	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;
	/**
	 * A click on this view saves the current entries and leaves the page.
	 */
	@BindView(R.id.main_game) View mMainGame;
	@BindDrawable(R.drawable.content_game) Drawable mGameStyle;
	@BindDrawable(R.drawable.content_line) Drawable mLineStyle;
	@BindDrawable(R.drawable.content_game_choose) Drawable mGameChooseStyle;
	@BindColor(R.color.color_text) int mTextColor;
	@BindColor(R.color.color_text_hint) int mTextHintColor;
	/**
	 * mGameBp marks the "game" entry while it is visible, and mGameBp2 marks it while it is
	 * hidden.
	 */
	@BindBitmap(R.mipmap.game_logo) Bitmap mGameBp;
	@BindBitmap(R.mipmap.game_logo_2) Bitmap mGameBp2;

	/**
	 * Set in initViews and in both onAttach overloads, and needed for gameLogos and onBackPressed.
	 */
	private MainActivity mainActivity;
	private GamesVo gamesVo;
	private RecyclerViewAdapter adapter;
	/**
	 * A flat color used for a row's line when that row is not highlighted, created in initViews.
	 */
	private ColorDrawable lineColor;
	/**
	 * imageParams is taken again from each row in bindHolder just before bindItem, so it is shared
	 * scratch state that is valid only for the row being bound.
	 */
	private LinearLayout.LayoutParams imageParams, lineParams;
	private GridLayoutManager.LayoutParams contentParams;
	/**
	 * The entries the adapter shows and that toggleMsg mutates, written back to gamesVo only when
	 * the back control is clicked.
	 */
	private List<GamesMsgVo> msgVos;

	// 绑定初始化
	@Override
	public void initViews(Bundle savedInstanceState, View rootView) {
		mainActivity = (MainActivity) getActivity(); // 得到宿主活动
		gamesVo = GamesStore.subscribe(application); // 读取存储的数据
		lineColor = new ColorDrawable(Color.parseColor("#232D42")); // 隐藏线路颜色
		msgVos = new ArrayList<>(); // 创建对象
		msgVos.addAll(gamesVo.getMsgVos());
		// Must follow the fill of msgVos, because the adapter reads it for its count and rows.
		initRecyclerView();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host activity is not a MainActivity.
		mainActivity = (MainActivity) context;
		this.context = context;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity) activity;
		this.context = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the adapter and detaches it from the list before the list reference is released.
		adapter = null;
		mRecyclerView.setAdapter(null);
		mRecyclerView = null;
	}

	// 初始化列表控件
	private void initRecyclerView() {
		// Sets up three columns. The null check below handles a layout without the list, in which
		// case neither the adapter nor the back listener is set up.
		setupGridRecyclerView(mRecyclerView, 3); // 设置列表布局
		if (mRecyclerView == null) {
			return;
		}
		adapter = new RecyclerViewAdapter(); // 创建列表适配器
		// Stable ids come from getItemId, which uses each entry's hashCode.
		adapter.setHasStableIds(true); // 设置稳定标识
		mRecyclerView.setAdapter(adapter); // 设置列表适配器
		mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 判断滚动状态
				if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && mRecyclerView.getAdapter() != null) {
					// When scrolling stops, the recycled pool is emptied and every row is rebound,
					// so reused holders are rebuilt from the current entry flags.
					mRecyclerView.getRecycledViewPool().clear(); // 清空回收池
					adapter.notifyDataSetChanged(); // 更新列表数据
				}
			}
		});
		// 设置返回控件
		clickEvents(mMainGame).subscribe(o -> { // 添加点击监听
			// Writes the list into gamesVo and stores it through the two-argument
			// GamesStore.subscribe before going back.
			gamesVo.setMsgVos(msgVos); // 更新列表参数
			GamesStore.subscribe(application, gamesVo);
			mainActivity.onBackPressed(); // 执行返回操作
		});
	}

	// 绑定列表成员
	private void bindItem(RecyclerViewAdapter.ViewHolder holder) {
		// The entry comes from the row tag set in bindHolder, so bindItem has to run after setTag.
		GamesMsgVo gamesMsgVo = (GamesMsgVo) holder.itemView.getTag();
		// A "game" row uses a 36 dp image with zero margins and lets its visible flag choose the
		// image, text color, line and background. Other rows get a 28 dp image and keep whatever
		// margins the shared params already hold.
		if ("game".equals(gamesMsgVo.getId())) {
			imageParams.width = (int) AppUtils.dpToPx(context, 36.0F);
			imageParams.height = (int) AppUtils.dpToPx(context, 36.0F);
			imageParams.setMargins(0, 0, 0, 0);
			holder.image.setLayoutParams(imageParams);
			holder.image.setImageBitmap(gamesMsgVo.isVisible() ? mGameBp : mGameBp2);
			// The text color is posted to the view's queue, so it is applied after the current
			// bind has finished.
			holder.name.post(() -> updateNameColor(holder, gamesMsgVo)); // 更新背景颜色
			AppUtils.setBackground(gamesMsgVo.isVisible() ? mLineStyle : lineColor, holder.line); // 设置背景
			AppUtils.setBackground(gamesMsgVo.isVisible() ? mGameChooseStyle : mGameStyle, holder.content); // 设置背景
		} else {
			imageParams.width = (int) AppUtils.dpToPx(context, 28.0F);
			imageParams.height = (int) AppUtils.dpToPx(context, 28.0F);
			holder.image.setLayoutParams(imageParams);
			loadLogo(holder);
		}
	}

	// 更新名称颜色
	private void updateNameColor(RecyclerViewAdapter.ViewHolder holder, GamesMsgVo gamesMsgVo) {
		holder.name.setTextColor(gamesMsgVo.isVisible() ? mTextColor : mTextHintColor); // 设置背景颜色
	}

	// 加载图标资源
	private void loadLogo(RecyclerViewAdapter.ViewHolder holder) {
		// Searches mainActivity.gameLogos on a new thread for the first logo whose logo string
		// equals the entry's. When nothing matches, firstElement completes empty and the row keeps
		// its previous image, line and background.
		Observable.fromIterable(mainActivity.gameLogos).subscribeOn(Schedulers.newThread()).filter(teamLogo -> {
			// The tag is read again inside each step, so a holder rebound to another entry in the
			// meantime is matched and styled by the newer entry.
			GamesMsgVo gamesMsgVo = (GamesMsgVo) holder.itemView.getTag(); // 匹配成功队伍图标
			return teamLogo.logo.equals(gamesMsgVo.getLogo());
		}).firstElement().observeOn(AndroidSchedulers.mainThread()).subscribe(teamLogo -> { // 设置队伍图标
			GamesMsgVo gamesMsgVo = (GamesMsgVo) holder.itemView.getTag(); // 匹配成功队伍图标
			AppUtils.setBackground(gamesMsgVo.isVisible() ? mGameChooseStyle : mGameStyle, holder.content); // 设置背景
			// Status 0 gives the normal logo with a plain line, 1 gives the normal logo with a
			// highlighted line, and 2 gives the gray logo, hint text and a plain line. Any other
			// value sets only the background.
			switch (gamesMsgVo.getStatus()) { // 根据模式进行切换
				case 0:
					holder.image.setImageBitmap(teamLogo.bitmap); // 设置队伍图标
					holder.name.post(() -> holder.name.setTextColor(mTextColor)); // 设置颜色资源
					AppUtils.setBackground(lineColor, holder.line); // 设置背景
					break;
				case 1:
					holder.image.setImageBitmap(teamLogo.bitmap); // 设置队伍图标
					holder.name.post(() -> holder.name.setTextColor(mTextColor)); // 设置颜色资源
					AppUtils.setBackground(mLineStyle, holder.line); // 设置背景
					break;
				case 2:
					holder.image.setImageBitmap(teamLogo.grayBitmap); // 设置队伍图标
					holder.name.post(() -> holder.name.setTextColor(mTextHintColor)); // 设置颜色资源
					AppUtils.setBackground(lineColor, holder.line); // 设置背景
					break;
				default:
					break;
			}
		});
	}

	// 更新列表项目
	private void resizeItemLater(RecyclerViewAdapter.ViewHolder holder) {
		// Posted so that the row has been measured; resizeItem reads getMeasuredWidth, which is
		// zero before measurement.
		holder.content.post(() -> resizeItem(holder)); // 更新列表项
	}

	// 更新列表项
	private void resizeItem(RecyclerViewAdapter.ViewHolder holder) {
		contentParams = null; // 清空参数变量
		contentParams = (GridLayoutManager.LayoutParams) holder.content.getLayoutParams(); // 得到列表参数
		// Setting the height to the measured width makes each cell square, so a cell 240 px wide
		// becomes 240 px tall.
		contentParams.height = holder.content.getMeasuredWidth(); // 设置结构高度
		holder.content.setLayoutParams(contentParams); // 设置列表参数
		lineParams = null; // 清空参数变量
		lineParams = (LinearLayout.LayoutParams) holder.line.getLayoutParams(); // 得到列表参数
		lineParams.bottomMargin = (int) AppUtils.dpToPx(context, 8.0F); // 设置底部间距
		holder.line.setLayoutParams(lineParams); // 设置列表参数
	}

	// 修改图标状态
	private GamesMsgVo toggleMsg(RecyclerViewAdapter.ViewHolder holder) {
		// Each branch waits on its pipelines with blockingGet, so every flag is set before the
		// caller refreshes the list. A branch returns either the clicked entry or the "game"
		// entry.
		GamesMsgVo gamesMsgVo = (GamesMsgVo) holder.itemView.getTag();
		// 判断是否已经显示全部
		if ("game".equals(gamesMsgVo.getId())) {
			// Clicking the "game" entry sets every entry to hidden with status 0, then makes the
			// game entry visible with status 1. For entries game, A and B with A visible, only
			// game ends up visible.
			return Observable.fromIterable(msgVos).subscribeOn(Schedulers.newThread()).doOnNext(gamesMsgVo1 -> {
				gamesMsgVo1.setVisible(false);
				gamesMsgVo1.setStatus(0);
			}).toList().subscribeOn(Schedulers.newThread()).map(gamesMsgVos -> {
				gamesMsgVo.setVisible(true);
				gamesMsgVo.setStatus(1);
				return gamesMsgVo;
			}).blockingGet();
		} else if (Observable.fromIterable(msgVos).subscribeOn(Schedulers.newThread()).filter(gamesMsgVo1 -> "game".equals(gamesMsgVo1.getId()))
			.firstElement().blockingGet().isVisible()) {
			// Reached when a non-"game" entry is clicked while the "game" entry is visible. Every
			// entry becomes hidden with status 2, then the clicked one becomes visible with status
			// 1.
			return Observable.fromIterable(msgVos).subscribeOn(Schedulers.newThread()).doOnNext(gamesMsgVo1 -> {
				gamesMsgVo1.setVisible(false);
				gamesMsgVo1.setStatus(2);
			}).toList().subscribeOn(Schedulers.newThread()).map(gamesMsgVos -> {
				gamesMsgVo.setVisible(true);
				gamesMsgVo.setStatus(1);
				return gamesMsgVo;
			}).blockingGet();
		}
		// Otherwise the clicked entry flips: showing gives status 1 and hiding gives status 2.
		// With game hidden and A and B visible, clicking A leaves A hidden with status 2.
		gamesMsgVo.setVisible(!gamesMsgVo.isVisible());
		gamesMsgVo.setStatus(gamesMsgVo.isVisible() ? 1 : 2);
		// 判断是否显示列表
		if (!Observable.fromIterable(msgVos).subscribeOn(Schedulers.newThread()).map(GamesMsgVo::isVisible)
			.contains(true).blockingGet()) {
			// If the flip left nothing visible, every entry resets to status 0 and the game entry
			// becomes visible with status 1. For example, clicking A when it is the only visible
			// entry ends with game selected.
			return Observable.fromIterable(msgVos).subscribeOn(Schedulers.newThread()).doOnNext(gamesMsgVo1 -> {
				gamesMsgVo1.setVisible(false);
				gamesMsgVo1.setStatus(0);
			}).toList().flatMapObservable((gamesMsgVos) ->
				Observable.fromIterable(msgVos)).subscribeOn(Schedulers.newThread()).filter(gamesMsgVo1 -> "game".equals(gamesMsgVo1.getId()))
				.firstElement().map(gamesMsgVo1 -> {
					gamesMsgVo1.setVisible(true);
					gamesMsgVo1.setStatus(1);
					return gamesMsgVo1;
				}).blockingGet();
		}
		// The returned entry only reaches the click subscribers, which ignore it and refresh every
		// row.
		return gamesMsgVo;
	}

	// 定义列表适配器
	class RecyclerViewAdapter extends RecyclerView.Adapter {

		// 返回列表数量
		@Override
		public int getItemCount() {
			// Reports zero rows while msgVos is null.
			return msgVos == null ? 0 : msgVos.size();
		}

		// 返回列表主键
		@Override
		public long getItemId(int position) {
			// The int hashCode is widened to long to serve as the stable id.
			return msgVos.get(position).hashCode();
		}

		// 创建列表容器
		@NonNull @Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		// 绑定列表容器
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			// The cast holds because every holder comes from createHolder.
			bindHolder((ViewHolder) holder, position);
		}

		// 创建联赛列表容器
		@NonNull
		public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
			// Inflated with attachToRoot false, so the RecyclerView adds the row itself.
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_games_page_item, parent, false);
			ViewHolder holder = new ViewHolder(itemView); // 创建成员容器
			return holder;
		}

		// 绑定联赛列表容器
		public void bindHolder(@NonNull ViewHolder holder, int position) {
			GamesMsgVo gamesMsgVo = msgVos.get(position); // 得到当前对象
			holder.name.setText(gamesMsgVo.getName());
			// Visibility is reset on every bind because holders are reused.
			holder.line.setVisibility(View.VISIBLE); // 设置可视状态
			holder.itemView.setTag(gamesMsgVo); // 设置索引标识
			// Taken from this row so that bindItem changes and reapplies this row's own params.
			imageParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams(); // 获取列表参数
			bindItem(holder); // 绑定列表成员
			resizeItemLater(holder); // 更新列表项
			// Each bind subscribes new click streams on the image, the name and the whole row. A
			// click runs toggleMsg on the thread that delivers it, and the rows are then refreshed
			// on the main thread.
			clickEvents(holder.image).map(o -> toggleMsg(holder)).observeOn(AndroidSchedulers.mainThread())
				.subscribe(gamesMsgVo1 -> adapter.notifyDataSetChanged());
			clickEvents((View) holder.name).map(o -> toggleMsg(holder)).observeOn(AndroidSchedulers.mainThread())
				.subscribe(gamesMsgVo1 -> adapter.notifyDataSetChanged());
			clickEvents(holder.itemView).map(o -> toggleMsg(holder)).observeOn(AndroidSchedulers.mainThread())
				.subscribe(gamesMsgVo1 -> adapter.notifyDataSetChanged());
		}

		// 列表成员容器
		class ViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.image_logo) ImageView image;
			@BindView(R.id.match_name) TextView name;
			@BindView(R.id.content) View content;
			@BindView(R.id.line) View line;
			/**
			 * Points at the same view as the inherited itemView and is assigned after binding.
			 */
			View itemView;

			ViewHolder(View view) {
				super(view);
				ButterKnife.bind(this, view); // 绑定视图容器
				itemView = view;
			}
		}
	}

	// 布局资源
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_games_page;
	}
}
