/*
 * Shows a list of OrderMsgVo orders in a RecyclerView. Each order's type string picks one of five
 * row layouts, and every stake row gets an on-screen digit keypad. Each bind stores the order on
 * the row's root view tag and its position on the container tag, and the click, touch and text
 * handlers read those tags, so they act on the order last bound to a recycled holder. Edits to a
 * stake field are parsed, rounded, turned into a bonus from the odds, possibly spread to related
 * orders and summed, then restyled and reported to listListener. Opening one row's keypad closes
 * the others through notifyItemChanged, and the header row toggles parlay visibility for every row
 * whose type is set and not "0". Resource fields and updateOrders work only once the adapter is
 * attached to a RecyclerView.
 */
package com.privivo.rayclient.adapter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.privivo.rayclient.R;
import com.privivo.rayclient.model.sport.order.OrderMsgVo;
import com.privivo.rayclient.mservice.AppUtils;
import com.privivo.rayclient.mservice.ViewClicks;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;
import io.reactivex.schedulers.Schedulers;

/**
 * Suppresses the SetTextI18n lint warning for the whole class, because rows build display text by
 * concatenation, such as "@" followed by the odds.
 */
@SuppressLint("SetTextI18n")
public class OrderPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference. updateOrders clears and refills this same object, so the
     * caller's list changes with it, and the stake watchers read and change its elements in place.
     */
    private List<OrderMsgVo> orders;
    /**
     * A single animation shared by every tap target, started by viewClicks on whichever view was
     * tapped.
     */
    private Animation clickAnimation;
    private LayoutInflater inflater;
    /**
     * One LayoutParams instance shared by every visible row. Binding reapplies it because hideView
     * installs a 1-pixel-high replacement that a recycled holder would otherwise keep.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private RecyclerView recyclerView;

    /**
     * These colour, bitmap, drawable and string fields are filled by ButterKnife.bind in
     * onAttachedToRecyclerView. Until then they are 0 or null.
     */
    @BindColor(R.color.color_calculator_close)
    int mCalculatorClose;
    @BindColor(R.color.color_calculator_warning)
    int mCalculatorWarning;
    @BindBitmap(R.mipmap.calculator_stage_open)
    Bitmap mOpenBp;
    @BindBitmap(R.mipmap.calculator_stage_close)
    Bitmap mCloseBp;
    @BindDrawable(R.drawable.button_calculator)
    Drawable mCalculatorStyle;
    @BindDrawable(R.drawable.content_calculator_warning)
    Drawable mWarningStyle;
    @BindDrawable(R.drawable.content_calculator_change)
    Drawable mChangeStyle;
    @BindDrawable(R.drawable.content_calculator_stake)
    Drawable mStakeStyle;
    @BindDrawable(R.drawable.content_calculator_choose)
    Drawable mChooseStyle;
    @BindColor(R.color.color_odds)
    int mOddsColor;
    @BindColor(R.color.color_white)
    int mTextColor;
    @BindColor(R.color.color_warning)
    int mWarningColor;

    /**
     * Suffix shown after the stage text when an order has no detail entries. See
     * setMatchStageText.
     */
    @BindString(R.string.match_stage)
    String mStageStr;

    /**
     * Value fed into a bonus sum when reading one order's bonus fails, so the sum still completes
     * with what it has.
     */
    private BigDecimal zeroStake = new BigDecimal("0.00");
    /**
     * Stake field paddings in pixels. The constructor fills them from 12, 8 and 4 dp, and
     * styleStakeText switches between them as the field empties or fills.
     */
    private int stakePaddingStart = 0;
    private int stakePaddingEnd = 0;
    private int stakePaddingVertical = 0;

    /**
     * No-op defaults let accept be called before any setter runs. Passing null to a setter would
     * make the next callback throw a NullPointerException.
     */
    private Consumer<List<OrderMsgVo>> listListener = s -> {
    };
    /**
     * Receives an order's number when the image or image page of a standard row is tapped. See
     * reloadAfterNumber.
     */
    private Consumer<String> stakeListener = s -> {
    };
    private Consumer<Object> refreshListener = s -> {
    };

    /**
     * Prepares only the inflater, the animation and the pixel sizes. recyclerView and the resource
     * fields stay unset until the adapter is attached.
     */
    public OrderPageAdapter(Context context, List<OrderMsgVo> orders) {
        this.context = context;
        this.orders = orders;

        clickAnimation = AnimationUtils.loadAnimation(this.context, R.anim.smart_onclick);

        inflater = LayoutInflater.from(this.context);

        itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // These margins are raw pixels, 4 on each side, unlike the stake paddings, which are
        // converted from dp.
        itemLayoutParams.setMargins(4, 4, 4, 4);

        // The cast to int drops any fractional part of the value returned by AppUtils.dpToPx.
        stakePaddingStart = (int) AppUtils.dpToPx(this.context, 12);

        stakePaddingEnd = (int) AppUtils.dpToPx(this.context, 8);

        stakePaddingVertical = (int) AppUtils.dpToPx(this.context, 4);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Binds the resource fields using the RecyclerView's context. Rows are bound only after
        // attachment, so the bind methods always see these fields filled.
        ButterKnife.bind(this, recyclerView);

        // Kept so that updateOrders can clear the recycled-view pool. Its being non-null also
        // tells updateOrders that the adapter is attached.
        this.recyclerView = recyclerView;
    }

    /**
     * 设置订单编号回调
     *
     * @param listener 结果通知接口
     */
    public OrderPageAdapter setStakeListener(Consumer<String> listener) {
        // Returns this, so the setters can be chained.
        this.stakeListener = listener;

        return this;
    }

    /**
     * The listener receives the live orders list after every accepted stake edit. Returns this for
     * chaining.
     */
    public OrderPageAdapter setListListener(Consumer<List<OrderMsgVo>> listener) {
        this.listListener = listener;

        return this;
    }

    public OrderPageAdapter setRefreshListener(Consumer<Object> listener) {
        this.refreshListener = listener;

        return this;
    }

    /**
     * 刷新订单数据
     *
     * @param orders 订单数据
     */
    public void updateOrders(List<OrderMsgVo> orders) {
        // Updates that arrive before attachment are dropped, not queued, so the list from the
        // constructor stays on screen.
        if (recyclerView == null) return;

        // observeOn posts the replacement to the main thread. Even a caller already on the main
        // thread sees the new rows only on a later pass of the looper.
        Observable.just(orders)
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> {
                    recyclerView.clearAnimation();

                    // Emptying the pool makes RecyclerView create fresh holders for the new data
                    // instead of reusing pooled ones that carry old tags and watchers.
                    recyclerView.getRecycledViewPool().clear();

                    // Clearing and then adding keeps the same list object that the caller and the
                    // running streams hold.
                    this.orders.clear();

                    this.orders.addAll(list);

                    return this.orders;
                })
                .onErrorReturn(error -> new ArrayList<>())
                .subscribe(list -> {
                    // A full refresh, because both the number of rows and their types may have
                    // changed.
                    notifyDataSetChanged();
                });
    }

    /* ================================================================================================================
     * ViewHolder
     * ============================================================================================================= */

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types come from getItemViewType: 0 standard, 1 parlay, 2 ViewHolder2, 3 header
        // and 4 single. Each case inflates its own layout without attaching it to the parent,
        // because RecyclerView attaches the row itself.
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.adapter_shopping_page_item, parent, false);

                return new ViewHolder(view);
            }
            case 1: {
                View view = inflater.inflate(R.layout.adapter_shopping_page_item_1, parent, false);

                return new ViewHolderParlay(view);
            }
            case 2: {
                View view = inflater.inflate(R.layout.adapter_shopping_page_item_2, parent, false);

                return new ViewHolder2(view);
            }
            case 3: {
                View view = inflater.inflate(R.layout.adapter_shopping_page_item_header, parent, false);

                return new ViewHolderHeader(view);
            }
            case 4: {
                View view = inflater.inflate(R.layout.adapter_shopping_page_item_0, parent, false);

                return new ViewHolderSingle(view);
            }
        }

        // Any view type outside 0 to 4 gets a header row.
        View view = inflater.inflate(R.layout.adapter_shopping_page_item_header, parent, false);

        return new ViewHolderHeader(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OrderMsgVo order = orders.get(position);

        // Dispatches on the holder's class, which onCreateViewHolder fixed from the view type. The
        // standard, single, parlay and type-2 bind methods also receive the position, which they
        // store as the container tag for their keypad toggles.
        if (holder instanceof ViewHolderHeader)
            bindHeaderItem(order, (ViewHolderHeader) holder);
        else if (holder instanceof ViewHolder)
            bindStandardItem(order, (ViewHolder) holder, position);
        else if (holder instanceof ViewHolderSingle)
            bindSingleItem(order, (ViewHolderSingle) holder, position);
        else if (holder instanceof ViewHolderParlay)
            bindParlayItem(order, (ViewHolderParlay) holder, position);
        else if (holder instanceof ViewHolder2)
            bindMultiItem(order, (ViewHolder2) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        OrderMsgVo order = orders.get(position);

        // A null entry takes the default view type, which is 0 for RecyclerView.Adapter.
        if (order == null) return super.getItemViewType(position);

        // Putting the literal first means a null type string falls through instead of throwing.
        if ("0".equals(order.getOrderType())) {
            return 0;
        } else if ("1".equals(order.getOrderType())) {
            return 1;
        } else if ("2".equals(order.getOrderType())) {
            return 2;
        } else if ("3".equals(order.getOrderType())) {
            return 3;
        } else if ("4".equals(order.getOrderType())) {
            return 4;
        }

        // Unknown types also get RecyclerView's default, 0, so they draw as standard rows. For
        // example, type "7" uses adapter_shopping_page_item.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        int size = orders == null ? 0 : orders.size();

        return size;
    }

    /**
     * Holder for a standard row, view type 0. disposable holds the live stake watcher so that the
     * next bind can cancel it, and rootView's tag carries the order last bound here.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_page)
        LinearLayout mainPage;
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.warning)
        View warning;
        @BindView(R.id.image_page)
        View imagePage;
        @BindView(R.id.image_delete)
        ImageView image;
        @BindView(R.id.group_name)
        AutofitTextView name;
        @BindView(R.id.match_stage)
        AutofitTextView matchStage;
        @BindView(R.id.match_name)
        AutofitTextView matchName;
        @BindView(R.id.odds_page)
        View oddsPage;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.stake)
        EditText stake;
        @BindView(R.id.bonus_page)
        View bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.calculator_1)
        TextView calculator1;
        @BindView(R.id.calculator_2)
        TextView calculator2;
        @BindView(R.id.calculator_3)
        TextView calculator3;
        @BindView(R.id.calculator_4)
        TextView calculator4;
        @BindView(R.id.calculator_5)
        TextView calculator5;
        @BindView(R.id.calculator_6)
        TextView calculator6;
        @BindView(R.id.calculator_7)
        TextView calculator7;
        @BindView(R.id.calculator_8)
        TextView calculator8;
        @BindView(R.id.calculator_9)
        TextView calculator9;
        @BindView(R.id.calculator_0)
        TextView calculator0;
        @BindView(R.id.calculator_max_page)
        View calculatorMaxPage;
        @BindView(R.id.calculator_max)
        TextView calculatorMax;
        @BindView(R.id.calculator_delete)
        View delete;
        @BindView(R.id.calculator_confirm)
        TextView confirm;

        Disposable disposable;
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);

            // ButterKnife.bind fills the @BindView fields. rootView is kept as a field because
            // every handler reads its tag to find the current order.
            ButterKnife.bind(this, itemView);

            rootView = itemView;
        }
    }

    /**
     * Holder for the header row. The image's tag carries the header order, whose parlayOpen flag
     * toggleHeaderParlay flips.
     */
    class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.image_page)
        View page;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;

        View rootView;

        ViewHolderHeader(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView = itemView;
        }
    }

    /**
     * Holder for view type 4. It has a count text and no odds, and its watcher spreads the stake
     * to standard rows.
     */
    class ViewHolderSingle extends RecyclerView.ViewHolder {

        @BindView(R.id.main_page)
        LinearLayout mainPage;
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.group_name)
        TextView name;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.stake)
        EditText stake;
        @BindView(R.id.calculator_1)
        TextView calculator1;
        @BindView(R.id.calculator_2)
        TextView calculator2;
        @BindView(R.id.calculator_3)
        TextView calculator3;
        @BindView(R.id.calculator_4)
        TextView calculator4;
        @BindView(R.id.calculator_5)
        TextView calculator5;
        @BindView(R.id.calculator_6)
        TextView calculator6;
        @BindView(R.id.calculator_7)
        TextView calculator7;
        @BindView(R.id.calculator_8)
        TextView calculator8;
        @BindView(R.id.calculator_9)
        TextView calculator9;
        @BindView(R.id.calculator_0)
        TextView calculator0;
        @BindView(R.id.calculator_max_page)
        View calculatorMaxPage;
        @BindView(R.id.calculator_max)
        TextView calculatorMax;
        @BindView(R.id.calculator_delete)
        View delete;
        @BindView(R.id.calculator_confirm)
        TextView confirm;

        Disposable disposable;
        View rootView;

        ViewHolderSingle(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView = itemView;
        }
    }

    /**
     * Holder for view type 1. Its odds text is shown only for counts below 2, and its watcher
     * spreads the stake to the order's sub-orders.
     */
    class ViewHolderParlay extends RecyclerView.ViewHolder {

        @BindView(R.id.main_page)
        LinearLayout mainPage;
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.group_name)
        TextView name;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.stake)
        EditText stake;
        @BindView(R.id.calculator_1)
        TextView calculator1;
        @BindView(R.id.calculator_2)
        TextView calculator2;
        @BindView(R.id.calculator_3)
        TextView calculator3;
        @BindView(R.id.calculator_4)
        TextView calculator4;
        @BindView(R.id.calculator_5)
        TextView calculator5;
        @BindView(R.id.calculator_6)
        TextView calculator6;
        @BindView(R.id.calculator_7)
        TextView calculator7;
        @BindView(R.id.calculator_8)
        TextView calculator8;
        @BindView(R.id.calculator_9)
        TextView calculator9;
        @BindView(R.id.calculator_0)
        TextView calculator0;
        @BindView(R.id.calculator_max_page)
        View calculatorMaxPage;
        @BindView(R.id.calculator_max)
        TextView calculatorMax;
        @BindView(R.id.calculator_delete)
        View delete;
        @BindView(R.id.calculator_confirm)
        TextView confirm;

        Disposable disposable;
        View rootView;

        ViewHolderParlay(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView = itemView;
        }
    }

    /**
     * Holder for view type 2. Its watcher updates sub-orders only when the bound order is type "2"
     * with a number set.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.main_page)
        LinearLayout mainPage;
        @BindView(R.id.container)
        LinearLayout container;
        @BindView(R.id.group_name)
        TextView name;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.stake)
        EditText stake;
        @BindView(R.id.calculator_1)
        TextView calculator1;
        @BindView(R.id.calculator_2)
        TextView calculator2;
        @BindView(R.id.calculator_3)
        TextView calculator3;
        @BindView(R.id.calculator_4)
        TextView calculator4;
        @BindView(R.id.calculator_5)
        TextView calculator5;
        @BindView(R.id.calculator_6)
        TextView calculator6;
        @BindView(R.id.calculator_7)
        TextView calculator7;
        @BindView(R.id.calculator_8)
        TextView calculator8;
        @BindView(R.id.calculator_9)
        TextView calculator9;
        @BindView(R.id.calculator_0)
        TextView calculator0;
        @BindView(R.id.calculator_max_page)
        View calculatorMaxPage;
        @BindView(R.id.calculator_max)
        TextView calculatorMax;
        @BindView(R.id.calculator_delete)
        View delete;
        @BindView(R.id.calculator_confirm)
        TextView confirm;

        Disposable disposable;
        View rootView;

        ViewHolder2(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView = itemView;
        }
    }
    /* ================================================================================================================
     * Bind view holder item
     * ============================================================================================================= */

    /**
     * 标题栏
     *
     * @param order  头部订单数据
     * @param holder 视图持有者
     */
    private void bindHeaderItem(OrderMsgVo order, ViewHolderHeader holder) {
        // The icon follows the header's parlayOpen flag: true shows mCloseBp, false shows mOpenBp.
        holder.image.setImageBitmap(order.isParlayOpen() ? mCloseBp : mOpenBp);
        // The toggle reads this tag rather than the order parameter, so a recycled header acts on
        // the order it now shows.
        holder.image.setTag(order);

        // The name, the page and the image all run the same toggle, giving the header three tap
        // targets.
        viewClicks(holder.name)
                .subscribe(s -> {
                    toggleHeaderParlay(holder);
                });

        viewClicks(holder.page)
                .subscribe(s -> {
                    toggleHeaderParlay(holder);
                });

        viewClicks(holder.image)
                .subscribe(s -> {
                    toggleHeaderParlay(holder);
                });
    }

    /**
     * 标题栏：点击刷新串联
     *
     * @param holder 标题视图持有者
     */
    private void toggleHeaderParlay(ViewHolderHeader holder) {
        // The steps must stay in this order. First every row whose type is set and not "0" gets
        // parlayVisible set to the opposite of the header's current flag. toList waits for all of
        // those rows. Only then is the header's own flag flipped, so the rows and the header end
        // up matching. Example: with parlayOpen false, those rows become visible and the header
        // becomes open.
        Observable.fromIterable(orders)
                .subscribeOn(Schedulers.newThread())
                .filter(orderItem -> {
                    String type = orderItem.getOrderType();

                    // Rows with a null or empty type and standard "0" rows keep their parlay flag.
                    boolean normal = !TextUtils.isEmpty(type) && !"0".equals(type);

                    return normal;
                })
                .map(orderItem -> {
                    // This reads the header flag before the flip in the next step, so every row
                    // gets the old state inverted.
                    boolean visible = !((OrderMsgVo) holder.image.getTag()).isParlayOpen();

                    orderItem.setParlayVisible(visible);

                    return orderItem;
                })
                .toList()
                .map(l -> {
                    OrderMsgVo header = (OrderMsgVo) holder.image.getTag();

                    header.setParlayOpen(!header.isParlayOpen());

                    return header.isParlayOpen();
                })
                .flatMapObservable(flag -> {
                    return Observable.fromIterable(orders);
                })
                .subscribeOn(Schedulers.newThread())
                .filter(orderItem -> {
                    String type = orderItem.getOrderType();

                    boolean normal = "0".equals(type);

                    return normal;
                })
                .count()
                .map(Long::intValue)
                .doOnSuccess(count -> {
                    // With 3 to 5 standard rows, the row third from the end is forced visible;
                    // with any other count, the last row is. Example: 10 rows with 4 standard rows
                    // makes index 7 visible. On an empty list get(-1) throws, onErrorReturn turns
                    // that into 0, and the refresh still runs.
                    if (count >= 3 && count <= 5) {
                        orders.get(orders.size() - 3).setParlayVisible(true);
                    } else {
                        orders.get(orders.size() - 1).setParlayVisible(true);
                    }
                })
                .onErrorReturn(error -> 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // notifyDataSetChanged runs on the main thread after the flags are changed on
                    // worker threads.
                    notifyDataSetChanged();
                });
    }

    /**
     * 标准投注单式
     *
     * @param order    订单数据
     * @param holder   视图持有者
     * @param position 当前位置
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindStandardItem(OrderMsgVo order, ViewHolder holder, final int position) {
        // The tags are set before the hidden check, so handlers left from an earlier bind of this
        // recycled holder still see the current order and position.
        holder.rootView.setTag(order);
        holder.container.setTag(position);

        // A hidden row is squashed to 1 pixel and skips the rest of binding.
        if (!order.isVisible()) {
            hideView(holder.rootView);

            return;
        }

        holder.rootView.setVisibility(View.VISIBLE);
        // Restores the shared LayoutParams in case hideView replaced them during an earlier bind.
        holder.rootView.setLayoutParams(itemLayoutParams);

        // A colour of 0 is fully transparent, which clears any warning tint left by the previous
        // order.
        holder.mainPage.setBackgroundColor(order.isWarning() ? mCalculatorWarning : 0);
        // INVISIBLE, not GONE, keeps the warning's space so the row does not shift when the flag
        // changes.
        holder.warning.setVisibility(order.isWarning() ? View.VISIBLE : View.INVISIBLE);

        // Both the image and its page send the order's number to stakeListener.
        viewClicks(holder.image).subscribe(object -> {
            reloadAfterNumber((OrderMsgVo) holder.rootView.getTag());
        });

        viewClicks(holder.imagePage).subscribe(object -> {
            reloadAfterNumber((OrderMsgVo) holder.rootView.getTag());
        });

        holder.name.setText(order.getTitle());
        holder.matchName.setText(order.getMatchName());

        setMatchStageText(order, holder);

        // Changed odds are drawn in white on the change background. Other odds use the odds colour
        // with the background removed.
        holder.odds.setText("@" + order.getOdds());
        holder.odds.setTextColor(order.isChange() ? mTextColor : mOddsColor);
        AppUtils.setBackground(order.isChange() ? mChangeStyle : null, holder.odds);

        holder.stake.setText(order.getStakeStr());
        // The size is 12 while the field is empty and 16 once it holds a stake. Each watcher
        // applies the same rule again after every edit.
        holder.stake.setTextSize(TextUtils.isEmpty(readText(holder.stake)) ? 12 : 16);

        holder.bonus.setText(order.getBonus());
        // The max key's label is the order's upper limit. Tapping it copies that text into the
        // stake field.
        holder.calculatorMax.setText(order.getUpperStr());

        // setText above runs before the watcher is installed, and textChanges drops the value
        // reported on subscription. The filter also skips text equal to the stored stake, so
        // filling the field here does not recompute the order.
        watchStandardStake(holder);

        bindStandardKeys(holder);

        // Styling uses the stored stake, so a rebound row shows the same alignment and warning
        // state as before.
        styleStakeViews(order, holder.stake, holder.calculatorMaxPage);
        styleStakeText(order.getStakeStr(), holder.stake);

        AppUtils.setupEditText(holder.stake);

        // A closed order tints the whole row. A value of 0 clears the tint for open orders.
        holder.rootView.setBackgroundColor(order.isClose() ? mCalculatorClose : 0);

        // A closed order shows oddsPage in place of the odds, keeps its keypad collapsed and turns
        // the tap targets into disabled no-ops. Returning here skips the enabling and the tap
        // handlers below.
        if (order.isClose()) {
            holder.container.setVisibility(View.GONE);
            holder.odds.setVisibility(View.GONE);
            holder.oddsPage.setVisibility(View.VISIBLE);

            setupDisabledClick(holder.mainPage);

            setupDisabledClick(holder.odds);

            setupDisabledClick(holder.stake);

            setupDisabledClick(holder.bonus);

            return;
        }

        holder.odds.setVisibility(View.VISIBLE);
        holder.oddsPage.setVisibility(View.GONE);
        // The keypad's visibility follows the order's containable flag, which the refresh methods
        // set.
        holder.container.setVisibility(!order.isContainable() ? View.GONE : View.VISIBLE);

        // Re-enabled on every bind because a recycled holder may come from a closed row that
        // disabled these views.
        AppUtils.setEnabled(true, holder.mainPage);
        AppUtils.setEnabled(true, holder.odds);
        AppUtils.setEnabled(true, holder.stake);
        AppUtils.setEnabled(true, holder.bonus);

        // Returning false lets the EditText still handle the touch itself, so it places the cursor
        // and takes focus. AppUtils.canClick gates the keypad toggle.
        holder.stake.setOnTouchListener((v, event) -> {
            if (AppUtils.canClick()) {
                refreshStandardContainers(holder);
            }

            return false;
        });

        // 下方点击弹起
        viewClicks(holder.mainPage)
                .subscribe(s -> {
                    refreshStandardContainers(holder);
                });
        viewClicks(holder.odds)
                .subscribe(s -> {
                    refreshStandardContainers(holder);
                });
        viewClicks(holder.bonus)
                .subscribe(s -> {
                    refreshStandardContainers(holder);
                });
    }

    private void watchStandardStake(ViewHolder holder) {
        // Cancels the watcher from the previous bind, so a recycled holder does not keep two
        // watchers writing to different orders.
        if (holder.disposable != null && !holder.disposable.isDisposed()) {
            holder.disposable.dispose();
        }

        // The filter compares decimal values with compareTo, which ignores scale, so "5" and a
        // stored 5.00 count as equal. Only a real change of value goes on to recompute the stake.
        holder.disposable = textChanges(holder.stake)
                .subscribeOn(Schedulers.io())
                .filter(s -> ((OrderMsgVo) holder.rootView.getTag()).getStake().compareTo(AppUtils.toDecimal(s)) != 0)
                .map(s -> {
                    OrderMsgVo order = (OrderMsgVo) holder.rootView.getTag();

                    // Example: "12.6" becomes the stake 13, and with odds "1.85" roundStake sets
                    // the bonus to "24.05".
                    BigDecimal stake = parseStake(s);

                    roundStake(order, stake);

                    return order;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(order -> {
                    // The size follows the stored stake string, not the raw typed text.
                    holder.stake.setTextSize(TextUtils.isEmpty(order.getStakeStr()) ? 12 : 16);
                    holder.bonus.setText(order.getBonus());

                    styleStakeViews(order, holder.stake, holder.calculatorMaxPage);
                    styleStakeText(order.getStakeStr(), holder.stake);

                    return order;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    // Every accepted edit hands the whole list to listListener. No other row is
                    // rebound here.
                    reloadAll();
                });
    }

    private void bindStandardKeys(ViewHolder holder) {
        // Every key acts only on the text field. Max copies the upper limit, delete drops the last
        // character and the digit keys append, so the change reaches the order through the
        // watcher. Confirm toggles the keypad instead.
        viewClicks(holder.calculatorMaxPage)
                .subscribe(object -> {
                    OrderMsgVo order = (OrderMsgVo) holder.rootView.getTag();

                    bindStakeText(order, holder.stake);
                });

        viewClicks(holder.delete)
                .subscribe(object -> {
                    deleteLastDigit(holder.stake);
                });

        viewClicks(holder.confirm)
                .subscribe(confirm -> {
                    refreshStandardContainers(holder);
                });

        // Each key appends its own label, so each calculator key's text must be exactly the digit
        // to type.
        bindAppendText(holder.stake, holder.calculator1);
        bindAppendText(holder.stake, holder.calculator2);
        bindAppendText(holder.stake, holder.calculator3);

        bindAppendText(holder.stake, holder.calculator4);
        bindAppendText(holder.stake, holder.calculator5);
        bindAppendText(holder.stake, holder.calculator6);

        bindAppendText(holder.stake, holder.calculator7);
        bindAppendText(holder.stake, holder.calculator8);
        bindAppendText(holder.stake, holder.calculator9);

        bindAppendText(holder.stake, holder.calculator0);
    }

    private void refreshStandardContainers(ViewHolder holder) {
        // Walks every position. The row whose index equals this holder's container tag has its
        // keypad toggled, and any other open row is closed, so only the tapped row's keypad can
        // stay open. Example: with tag 2 and rows 0 and 2 open, both close. With tag 2 and row 2
        // closed, row 2 opens and row 0 closes.
        Observable.range(0, orders.size())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(i -> {
                    OrderMsgVo order = orders.get(i);

                    // The tag holds the position from this holder's last bind.
                    final int current = (int) (holder.container.getTag());

                    if (current == i) {
                        if (holder.container.getVisibility() == View.VISIBLE) {
                            holder.container.setVisibility(View.GONE);
                            order.setContainable(false);
                            // notifyItemChanged rebinds the row, which applies the visibility
                            // again from the containable flag set here.
                            notifyItemChanged(i);
                        } else {
                            holder.container.setVisibility(View.VISIBLE);
                            order.setContainable(true);
                            notifyItemChanged(i);
                        }
                    } else {
                        if (order.isContainable()) {
                            order.setContainable(false);
                            notifyItemChanged(i);
                        }
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 单式投注项
     *
     * @param order    订单数据
     * @param holder   视图持有者
     * @param position 当前位置
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindSingleItem(OrderMsgVo order, ViewHolderSingle holder, final int position) {
        holder.rootView.setTag(order);
        // The position goes on the container tag for refreshSingleContainers to compare against.
        holder.container.setTag(position);

        if (!order.isVisible()) {
            hideView(holder.rootView);

            return;
        }

        // A single row also hides when its parlayVisible flag is false, which toggleHeaderParlay
        // sets from the header.
        if (!order.isParlayVisible()) {
            hideView(holder.rootView);

            return;
        }

        holder.rootView.setVisibility(View.VISIBLE);
        holder.rootView.setLayoutParams(itemLayoutParams);

        holder.mainPage.setBackgroundColor(order.isWarning() ? mCalculatorWarning : 0);

        holder.name.setText(order.getTitle());
        holder.bonus.setText(order.getBonus());
        holder.count.setText(order.getCount());

        holder.stake.setText(order.getStakeStr());
        holder.stake.setTextSize(TextUtils.isEmpty(readText(holder.stake)) ? 12 : 16);

        // Once a watcher has stored a summed maxBonus, it replaces the order's own bonus in this
        // row.
        if (!TextUtils.isEmpty(order.getMaxBonus()))
            holder.bonus.setText(order.getMaxBonus());

        // The keypad is open only while the order is marked containable.
        holder.container.setVisibility(!order.isContainable() ? View.GONE : View.VISIBLE);
        holder.calculatorMax.setText(order.getUpperStr());

        // The watcher is installed after the text is filled in, so this bind does not recompute
        // the stake.
        watchSingleStake(holder);

        bindSingleKeys(holder);

        styleStakeViews(order, holder.stake, holder.calculatorMaxPage);
        styleStakeText(order.getStakeStr(), holder.stake);

        AppUtils.setupEditText(holder.stake);

        // Returning false keeps the EditText's own touch handling. The keypad toggle runs only
        // when AppUtils.canClick allows it.
        holder.stake.setOnTouchListener((v, event) -> {
            if (AppUtils.canClick()) {
                refreshSingleContainers(holder);
            }

            return false;
        });

        // 下方点击弹起
        viewClicks(holder.mainPage)
                .subscribe(s -> {
                    refreshSingleContainers(holder);
                });
        viewClicks(holder.name)
                .subscribe(s -> {
                    refreshSingleContainers(holder);
                });
        viewClicks(holder.bonus)
                .subscribe(s -> {
                    refreshSingleContainers(holder);
                });
        viewClicks(holder.count)
                .subscribe(s -> {
                    refreshSingleContainers(holder);
                });
    }

    private void watchSingleStake(ViewHolderSingle holder) {
        // Disposes the watcher from the previous bind, so edits in a recycled row affect only the
        // newly bound order.
        if (holder.disposable != null && !holder.disposable.isDisposed()) {
            holder.disposable.dispose();
        }

        // The parse and rounding steps match watchStandardStake. For example, "7.5" becomes 8, and
        // the bonus becomes 8 times the odds.
        holder.disposable = textChanges(holder.stake)
                .subscribeOn(Schedulers.io())
                .filter(s -> ((OrderMsgVo) holder.rootView.getTag()).getStake().compareTo(AppUtils.toDecimal(s)) != 0)
                .map(s -> {
                    OrderMsgVo order = (OrderMsgVo) holder.rootView.getTag();

                    BigDecimal stake = parseStake(s);

                    roundStake(order, stake);

                    return order;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(order -> {
                    holder.stake.setTextSize(TextUtils.isEmpty(order.getStakeStr()) ? 12 : 16);

                    styleStakeViews(order, holder.stake, holder.calculatorMaxPage);
                    styleStakeText(order.getStakeStr(), holder.stake);
                })
                .subscribeOn(Schedulers.newThread())
                .doOnNext(order -> {
                    // After this row's stake is set, every standard row with a non-empty number
                    // gets the same stake, with a bonus from its own odds. toList waits for all of
                    // them before the second pass sums those bonuses into this row's maxBonus.
                    // Example: stake 10 on odds 1.5 and 2.0 gives 15.00 + 20.00, so "35.00".
                    Observable.fromIterable(orders)
                            .subscribeOn(Schedulers.newThread())
                            .filter(orderItem -> {
                                String type = orderItem.getOrderType();

                                boolean calculator = "0".equals(type);

                                return calculator;
                            })
                            .filter(orderItem -> {
                                String maxBonus = orderItem.getNumber();

                                boolean vip = !TextUtils.isEmpty(maxBonus);

                                return vip;
                            })
                            .doOnNext(orderItem -> {
                                // Changes the standard orders in the shared list. They show the
                                // new values when notifyDataSetChanged below rebinds them.
                                roundStake(orderItem, order.getStake());
                            })
                            .toList()
                            .flatMapObservable(l -> {
                                return Observable.fromIterable(orders);
                            })
                            .subscribeOn(Schedulers.newThread())
                            .filter(orderItem -> {
                                String type = orderItem.getOrderType();

                                boolean calculator = "0".equals(type);

                                return calculator;
                            })
                            .filter(orderItem -> {
                                String maxBonus = orderItem.getNumber();

                                boolean vip = !TextUtils.isEmpty(maxBonus);

                                return vip;
                            })
                            .map(orderItem -> AppUtils.toDecimal(orderItem.getBonus()))
                            .onErrorReturn(e -> zeroStake)
                            .reduce(BigDecimal::add)
                            .map(BigDecimal::toString)
                            .doOnSuccess(sum -> {
                                ((OrderMsgVo) holder.rootView.getTag()).setMaxBonus(sum);
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(sum -> {
                                // When no standard row has a number, reduce has nothing to add, so
                                // neither maxBonus nor this text changes. A bonus that fails to
                                // parse ends the sum early with zero added.
                                holder.bonus.setText(sum);
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(order -> {
                    // listListener receives the list first. The full refresh then shows the new
                    // stakes on the standard rows.
                    reloadAll();
                })
                .subscribe(order -> {
                    notifyDataSetChanged();
                });
    }

    private void bindSingleKeys(ViewHolderSingle holder) {
        // Same key wiring as the standard row, but confirm toggles through
        // refreshSingleContainers.
        viewClicks(holder.calculatorMaxPage)
                .subscribe(object -> {
                    OrderMsgVo order = (OrderMsgVo) holder.rootView.getTag();

                    bindStakeText(order, holder.stake);
                });

        viewClicks(holder.delete)
                .subscribe(object -> {
                    deleteLastDigit(holder.stake);
                });

        viewClicks(holder.confirm)
                .subscribe(confirm -> {
                    refreshSingleContainers(holder);
                });

        bindAppendText(holder.stake, holder.calculator1);
        bindAppendText(holder.stake, holder.calculator2);
        bindAppendText(holder.stake, holder.calculator3);

        bindAppendText(holder.stake, holder.calculator4);
        bindAppendText(holder.stake, holder.calculator5);
        bindAppendText(holder.stake, holder.calculator6);

        bindAppendText(holder.stake, holder.calculator7);
        bindAppendText(holder.stake, holder.calculator8);
        bindAppendText(holder.stake, holder.calculator9);

        bindAppendText(holder.stake, holder.calculator0);
    }

    private void refreshSingleContainers(ViewHolderSingle holder) {
        // The same one-open-keypad rule as refreshStandardContainers, applied from a single row's
        // container tag.
        Observable.range(0, orders.size())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(i -> {
                    OrderMsgVo order = orders.get(i);

                    final int current = (int) (holder.container.getTag());

                    if (current == i) {
                        if (holder.container.getVisibility() == View.VISIBLE) {
                            holder.container.setVisibility(View.GONE);
                            order.setContainable(false);
                            notifyItemChanged(i);
                        } else {
                            holder.container.setVisibility(View.VISIBLE);
                            order.setContainable(true);
                            notifyItemChanged(i);
                        }
                    } else {
                        if (order.isContainable()) {
                            order.setContainable(false);
                            notifyItemChanged(i);
                        }
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 串关 投注项
     *
     * @param order    订单数据
     * @param holder   视图持有者
     * @param position 索引
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindParlayItem(OrderMsgVo order, ViewHolderParlay holder, final int position) {
        holder.rootView.setTag(order);
        // The container tag receives the position used by refreshParlayContainers.
        holder.container.setTag(position);

        if (!order.isVisible()) {
            hideView(holder.rootView);

            return;
        }

        // A parlay row also hides when toggleHeaderParlay has cleared its parlayVisible flag.
        if (!order.isParlayVisible()) {
            hideView(holder.rootView);

            return;
        }

        holder.rootView.setVisibility(View.VISIBLE);
        holder.rootView.setLayoutParams(itemLayoutParams);

        holder.mainPage.setBackgroundColor(order.isWarning() ? mCalculatorWarning : 0);

        holder.name.setText(order.getTitle());
        holder.bonus.setText(order.getBonus());
        holder.odds.setText("@" + order.getOdds());
        // The odds show only when the count is below 2. For example, a count of "1" shows them and
        // "3" hides them.
        holder.odds.setVisibility(AppUtils.toInt(order.getCount()) < 2 ? View.VISIBLE : View.GONE);
        holder.count.setText(order.getCount());

        holder.stake.setText(order.getStakeStr());
        holder.stake.setTextSize(TextUtils.isEmpty(readText(holder.stake)) ? 12 : 16);

        // Once a summed maxBonus exists, it replaces the order's own bonus.
        if (!TextUtils.isEmpty(order.getMaxBonus()))
            holder.bonus.setText(order.getMaxBonus());

        holder.container.setVisibility(!order.isContainable() ? View.GONE : View.VISIBLE);
        holder.calculatorMax.setText(order.getUpperStr());

        // The watcher starts after the field is filled, and it drops any text equal to the stored
        // stake.
        watchParlayStake(holder);

        bindParlayKeys(holder);

        styleStakeViews(order, holder.stake, holder.calculatorMaxPage);
        styleStakeText(order.getStakeStr(), holder.stake);

        AppUtils.setupEditText(holder.stake);

        // Returning false lets the field keep its usual touch behaviour while the keypad toggles.
        holder.stake.setOnTouchListener((v, event) -> {
            if (AppUtils.canClick()) {
                refreshParlayContainers(holder);
            }

            return false;
        });

        // 下方点击弹起
        viewClicks(holder.mainPage)
                .subscribe(s -> {
                    refreshParlayContainers(holder);
                });
        viewClicks(holder.name)
                .subscribe(s -> {
                    refreshParlayContainers(holder);
                });
        viewClicks(holder.bonus)
                .subscribe(s -> {
                    refreshParlayContainers(holder);
                });
        viewClicks(holder.count)
                .subscribe(s -> {
                    refreshParlayContainers(holder);
                });
    }

    private void watchParlayStake(ViewHolderParlay holder) {
        // Cancels the previous watcher, so a recycled parlay row writes only to its current order.
        if (holder.disposable != null && !holder.disposable.isDisposed()) {
            holder.disposable.dispose();
        }

        holder.disposable = textChanges(holder.stake)
                .subscribeOn(Schedulers.io())
                .filter(s -> ((OrderMsgVo) holder.rootView.getTag()).getStake().compareTo(AppUtils.toDecimal(s)) != 0)
                .map(s -> {
                    OrderMsgVo order = (OrderMsgVo) holder.rootView.getTag();

                    BigDecimal stake = parseStake(s);

                    roundStake(order, stake);

                    return order;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(order -> {
                    holder.stake.setTextSize(TextUtils.isEmpty(order.getStakeStr()) ? 12 : 16);

                    styleStakeViews(order, holder.stake, holder.calculatorMaxPage);
                    styleStakeText(order.getStakeStr(), holder.stake);
                })
                .subscribeOn(Schedulers.newThread())
                .doOnNext(order -> {
                    // Spreads the row's new stake to each of its own sub-orders from getOrderVos,
                    // recomputing each bonus from that sub-order's odds. It then sums those
                    // bonuses into this row's maxBonus. Example: stake 5 on odds 2.0 and 3.0 gives
                    // 10.00 + 15.00, so "25.00".
                    Observable.fromIterable(order.getOrderVos())
                            .subscribeOn(Schedulers.newThread())
                            .doOnNext(stakeOrder -> {
                                roundStake(stakeOrder, order.getStake());
                            })
                            .toList()
                            .flatMapObservable(l -> {
                                return Observable.fromIterable(order.getOrderVos());
                            })
                            .subscribeOn(Schedulers.newThread())
                            .map(orderItem -> AppUtils.toDecimal(orderItem.getBonus()))
                            .onErrorReturn(e -> zeroStake)
                            .reduce(BigDecimal::add)
                            .map(BigDecimal::toString)
                            .doOnSuccess(sum -> {
                                ((OrderMsgVo) holder.rootView.getTag()).setMaxBonus(sum);
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(sum -> {
                                // An empty sub-order list leaves nothing to sum, so the shown
                                // bonus and maxBonus stay as they were.
                                holder.bonus.setText(sum);
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    // Only listListener is told. Unlike the single row, no other rows are rebound.
                    reloadAll();
                });
    }

    private void bindParlayKeys(ViewHolderParlay holder) {
        // Same key wiring as the other rows. Confirm uses refreshParlayContainers.
        viewClicks(holder.calculatorMaxPage)
                .subscribe(object -> {
                    OrderMsgVo order = (OrderMsgVo) holder.rootView.getTag();

                    bindStakeText(order, holder.stake);
                });

        viewClicks(holder.delete)
                .subscribe(object -> {
                    deleteLastDigit(holder.stake);
                });

        viewClicks(holder.confirm)
                .subscribe(confirm -> {
                    refreshParlayContainers(holder);
                });

        bindAppendText(holder.stake, holder.calculator1);
        bindAppendText(holder.stake, holder.calculator2);
        bindAppendText(holder.stake, holder.calculator3);

        bindAppendText(holder.stake, holder.calculator4);
        bindAppendText(holder.stake, holder.calculator5);
        bindAppendText(holder.stake, holder.calculator6);

        bindAppendText(holder.stake, holder.calculator7);
        bindAppendText(holder.stake, holder.calculator8);
        bindAppendText(holder.stake, holder.calculator9);

        bindAppendText(holder.stake, holder.calculator0);
    }

    /**
     * 刷新串关投注项显示
     *
     * @param holder 串关视图持有者
     */
    private void refreshParlayContainers(ViewHolderParlay holder) {
        // The same rule as the other row kinds: toggle the row matching the tag and close every
        // other open keypad.
        Observable.range(0, orders.size())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(i -> {
                    OrderMsgVo order = orders.get(i);

                    final int current = (int) (holder.container.getTag());

                    if (current == i) {
                        if (holder.container.getVisibility() == View.VISIBLE) {
                            holder.container.setVisibility(View.GONE);
                            order.setContainable(false);

                            notifyItemChanged(i);
                        } else {
                            holder.container.setVisibility(View.VISIBLE);
                            order.setContainable(true);

                            notifyItemChanged(i);
                        }
                    } else {
                        if (order.isContainable()) {
                            order.setContainable(false);

                            notifyItemChanged(i);
                        }
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 类型 2 投注项
     *
     * @param order    订单数据
     * @param holder   视图持有者
     * @param position 索引
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindMultiItem(OrderMsgVo order, ViewHolder2 holder, final int position) {
        holder.rootView.setTag(order);
        // The position stored here is what refreshMultiContainers compares each index with.
        holder.container.setTag(position);

        if (!order.isVisible()) {
            hideView(holder.rootView);

            return;
        }

        // A type-2 row hides when toggleHeaderParlay has cleared its parlayVisible flag.
        if (!order.isParlayVisible()) {
            hideView(holder.rootView);

            return;
        }

        holder.rootView.setVisibility(View.VISIBLE);
        holder.rootView.setLayoutParams(itemLayoutParams);

        holder.mainPage.setBackgroundColor(order.isWarning() ? mCalculatorWarning : 0);

        holder.name.setText(order.getTitle());
        holder.bonus.setText(order.getBonus());
        holder.count.setText(order.getCount());

        holder.stake.setText(order.getStakeStr());
        holder.stake.setTextSize(TextUtils.isEmpty(readText(holder.stake)) ? 12 : 16);

        // A summed maxBonus, once set by the watcher, takes the bonus text's place.
        if (!TextUtils.isEmpty(order.getMaxBonus()))
            holder.bonus.setText(order.getMaxBonus());

        holder.container.setVisibility(!order.isContainable() ? View.GONE : View.VISIBLE);
        holder.calculatorMax.setText(order.getUpperStr());

        watchMultiStake(holder);

        bindMultiKeys(holder);

        styleStakeViews(order, holder.stake, holder.calculatorMaxPage);
        styleStakeText(order.getStakeStr(), holder.stake);

        AppUtils.setupEditText(holder.stake);

        // The touch still reaches the EditText because the listener returns false.
        holder.stake.setOnTouchListener((v, event) -> {
            if (AppUtils.canClick()) {
                refreshMultiContainers(holder);
            }

            return false;
        });

        // 下方点击弹起
        viewClicks(holder.mainPage)
                .subscribe(s -> {
                    refreshMultiContainers(holder);
                });
        viewClicks(holder.name)
                .subscribe(s -> {
                    refreshMultiContainers(holder);
                });
        viewClicks(holder.bonus)
                .subscribe(s -> {
                    refreshMultiContainers(holder);
                });
        viewClicks(holder.count)
                .subscribe(s -> {
                    refreshMultiContainers(holder);
                });
    }

    private void watchMultiStake(ViewHolder2 holder) {
        // Drops the previous watcher, so only the order now bound here receives edits.
        if (holder.disposable != null && !holder.disposable.isDisposed()) {
            holder.disposable.dispose();
        }

        holder.disposable = textChanges(holder.stake)
                .subscribeOn(Schedulers.io())
                .filter(s -> ((OrderMsgVo) holder.rootView.getTag()).getStake().compareTo(AppUtils.toDecimal(s)) != 0)
                .map(s -> {
                    OrderMsgVo order = (OrderMsgVo) holder.rootView.getTag();

                    BigDecimal stake = parseStake(s);

                    roundStake(order, stake);

                    return order;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(order -> {
                    holder.stake.setTextSize(TextUtils.isEmpty(order.getStakeStr()) ? 12 : 16);

                    styleStakeViews(order, holder.stake, holder.calculatorMaxPage);
                    styleStakeText(order.getStakeStr(), holder.stake);
                })
                .subscribeOn(Schedulers.newThread())
                .doOnNext(order -> {
                    // The filters narrow the list to this row's own order, and only when its type
                    // is "2" and its number is set. That order's sub-orders then take the stake,
                    // and their bonuses are summed as in watchParlayStake. If the number is empty,
                    // nothing is updated.
                    Observable.fromIterable(orders)
                            .subscribeOn(Schedulers.newThread())
                            .filter(orderItem -> {
                                String type = orderItem.getOrderType();

                                boolean calculator = "2".equals(type);

                                return calculator;
                            })
                            .filter(orderItem -> {
                                String number = orderItem.getNumber();

                                boolean vip = !TextUtils.isEmpty(number);

                                return vip;
                            })
                            .filter(orderItem -> orderItem == order)
                            .flatMap(orderItem -> Observable.fromIterable(orderItem.getOrderVos()))
                            .doOnNext(orderItem -> {
                                roundStake(orderItem, order.getStake());
                            })
                            .toList()
                            .flatMapObservable(l -> {
                                return Observable.fromIterable(orders);
                            })
                            .subscribeOn(Schedulers.newThread())
                            .filter(orderItem -> {
                                String type = orderItem.getOrderType();

                                boolean calculator = "2".equals(type);

                                return calculator;
                            })
                            .filter(orderItem -> {
                                String number = orderItem.getNumber();

                                boolean vip = !TextUtils.isEmpty(number);

                                return vip;
                            })
                            .filter(orderItem -> orderItem == order)
                            .flatMap(orderItem -> Observable.fromIterable(orderItem.getOrderVos()))
                            .map(orderItem -> AppUtils.toDecimal(orderItem.getBonus()))
                            .onErrorReturn(e -> zeroStake)
                            .reduce(BigDecimal::add)
                            .map(BigDecimal::toString)
                            .doOnSuccess(sum -> {
                                ((OrderMsgVo) holder.rootView.getTag()).setMaxBonus(sum);
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(sum -> {
                                // With no matching order or no sub-orders, reduce emits nothing
                                // and this text keeps its previous value.
                                holder.bonus.setText(sum);
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    // Reports the list to listListener once this row's stake is applied.
                    reloadAll();
                });
    }

    private void bindMultiKeys(ViewHolder2 holder) {
        // The max, delete and digit keys edit the text field, and confirm toggles through
        // refreshMultiContainers.
        viewClicks(holder.calculatorMaxPage)
                .subscribe(object -> {
                    OrderMsgVo order = (OrderMsgVo) holder.rootView.getTag();

                    bindStakeText(order, holder.stake);
                });

        viewClicks(holder.delete)
                .subscribe(object -> {
                    deleteLastDigit(holder.stake);
                });

        viewClicks(holder.confirm)
                .subscribe(confirm -> {
                    refreshMultiContainers(holder);
                });

        bindAppendText(holder.stake, holder.calculator1);
        bindAppendText(holder.stake, holder.calculator2);
        bindAppendText(holder.stake, holder.calculator3);

        bindAppendText(holder.stake, holder.calculator4);
        bindAppendText(holder.stake, holder.calculator5);
        bindAppendText(holder.stake, holder.calculator6);

        bindAppendText(holder.stake, holder.calculator7);
        bindAppendText(holder.stake, holder.calculator8);
        bindAppendText(holder.stake, holder.calculator9);

        bindAppendText(holder.stake, holder.calculator0);
    }

    /**
     * 刷新类型 2 投注项显示
     *
     * @param holder 视图持有者
     */
    private void refreshMultiContainers(ViewHolder2 holder) {
        // The same one-open-keypad rule as the other refresh methods, using this row's container
        // tag as the position.
        Observable.range(0, orders.size())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(i -> {
                    OrderMsgVo order = orders.get(i);

                    final int position = (int) (holder.container.getTag());

                    if (position == i) {
                        if (holder.container.getVisibility() == View.VISIBLE) {
                            holder.container.setVisibility(View.GONE);
                            order.setContainable(false);

                            notifyItemChanged(i);
                        } else {
                            holder.container.setVisibility(View.VISIBLE);
                            order.setContainable(true);

                            notifyItemChanged(i);
                        }
                    } else {
                        if (order.isContainable()) {
                            order.setContainable(false);

                            notifyItemChanged(i);
                        }
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
    /* ================================================================================================================
     * Convert event
     * ============================================================================================================= */

    private Observable<Object> viewClicks(@NonNull View view) {
        // Each tap starts the shared animation on the tapped view, and subscribers then run on the
        // main thread.
        Observable<Object> observable = ViewClicks.clicks(view)
                .doOnNext(object -> {
                    view.startAnimation(clickAnimation);
                })
                .observeOn(AndroidSchedulers.mainThread());

        return observable;
    }

    private Observable<String> textChanges(@NonNull TextView view) {
        // RxTextView reports the current text as soon as it is subscribed. skip(1) drops that
        // report, so only real edits reach the watchers.
        Observable<String> observable = RxTextView.textChanges(view)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map(String::valueOf);

        return observable;
    }

    /* ================================================================================================================
     * Bind event
     * ============================================================================================================= */

    /**
     * 设置比赛阶段文字
     *
     * @param order  投注单项数据
     * @param holder 单项持有者
     */
    private void setMatchStageText(OrderMsgVo order, ViewHolder holder) {
        // The stage label comes from AppUtils.matchStageText using the order's match stage.
        final String matchStage = AppUtils.matchStageText(context, order.getMatchStage());

        // The first detail's name is used when the list has at least one entry. Otherwise the
        // fixed mStageStr suffix is used.
        boolean load = order.getOrderDetailVos() != null && order.getOrderDetailVos().size() >= 1;

        if (load) {
            final String name = order.getOrderDetailVos().get(0).getName();

            Observable.just(name)
                    .subscribeOn(Schedulers.newThread())
                    .map(nm -> nm.split(" "))
                    .map(arrays -> {
                        // Keeps the first space-separated word and, if any word is exactly
                        // "（含加时）", appends it with no space. Example: "A B （含加时）" becomes
                        // "A（含加时）".
                        StringBuilder sb = new StringBuilder(arrays[0]);

                        for (String arr : arrays) {
                            if ("（含加时）".equals(arr)) {
                                sb.append(arr);

                                break;
                            }
                        }

                        return sb.toString();
                    })
                    .onErrorReturn(error -> name)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stage -> {
                        // The stage label and the detail word are joined by one space.
                        holder.matchStage.setText(matchStage + " " + stage);
                    });
        } else {
            holder.matchStage.setText(matchStage + " " + mStageStr);
        }
    }

    /* ================================================================================================================
     * Stake bind
     * ============================================================================================================= */

    /**
     * 转换投注金额。
     */
    private BigDecimal parseStake(String stake) {
        // TextUtils.isEmpty treats both null and "" as empty, so both give a stake of 0.
        if (TextUtils.isEmpty(stake)) return new BigDecimal("0");

        // Rounds to a whole number, half up: "12.5" gives 13 and "12.4" gives 12. Text that
        // BigDecimal cannot parse, such as "1.2.3", gives 0. blockingSingle returns the value on
        // the calling thread.
        BigDecimal value = Observable.just(stake)
                .map(BigDecimal::new)
                .map(big -> {
                    big = big.setScale(0, BigDecimal.ROUND_HALF_UP);

                    return big;
                })
                .onErrorReturn(throwable -> new BigDecimal("0"))
                .blockingSingle();

        return value;
    }

    /**
     * 设置一些风格
     *
     * @param order   订单数据
     * @param text    输入框
     * @param calMax  最大值按钮
     */
    private void styleStakeViews(OrderMsgVo order, EditText text, View calMax) {
        // An open keypad gives the stake field focus, and a closed one takes focus away.
        if (order.isContainable()) {
            text.requestFocus();
        } else {
            text.clearFocus();
        }

        // When AppUtils.exceeds(stake, upper) is true, the field gets the warning background and
        // the max key the change background. Otherwise the max key uses the normal key style, and
        // the field uses the chosen style while its keypad is open or the plain stake style when
        // it is closed.
        if (AppUtils.exceeds(order.getStake(), order.getUpper())) {
            AppUtils.setBackground(mWarningStyle, text);
            AppUtils.setBackground(mChangeStyle, calMax);
        } else {
            AppUtils.setBackground(mCalculatorStyle, calMax);
            AppUtils.setBackground(order.isContainable() ? mChooseStyle : mStakeStyle, text);
        }
    }

    /**
     * 设置投注金额格式
     *
     * @param stake 投注金额
     * @param text  输入框
     */
    private void styleStakeText(String stake, EditText text) {
        // An empty field is start-aligned with the wider start padding so its hint sits at the
        // left. A filled field is end-aligned, with the narrower padding on both sides.
        if (TextUtils.isEmpty(stake)) {
            text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            text.setPadding(
                    stakePaddingStart, stakePaddingVertical,
                    stakePaddingEnd, stakePaddingVertical
            );
        } else {
            text.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

            text.setPadding(
                    stakePaddingEnd, stakePaddingVertical,
                    stakePaddingEnd, stakePaddingVertical
            );

            // Moves the cursor after the last character, so typed digits go to the end.
            text.setSelection(text.length());
        }
    }

    /**
     * 设置投注金额和计算可赢金额
     *
     * @param order 订单数据
     * @param stake 输入金额
     */
    private void roundStake(OrderMsgVo order, BigDecimal stake) {
        // Sets both the stake and the bonus on the order. The bonus is the stake times the odds,
        // rounded half up to 2 places. Examples: 13 × 1.85 = 24.05, and 3 × 0.335 = 1.005, which
        // becomes 1.01. The stake itself is stored as given.
        order.setStake(stake);

        BigDecimal result = stake.multiply(AppUtils.toDecimal(order.getOdds()))
                .setScale(2, BigDecimal.ROUND_HALF_UP);

        order.setBonus(result.toString());
    }

    /**
     * 将投注金额设为上限
     *
     * @param order 订单数据
     * @param stake 输入框
     */
    private void bindStakeText(OrderMsgVo order, EditText stake) {
        // Fills the field with the upper-limit text. That setText reaches the row's watcher, which
        // parses it and applies it as the stake. If reading the limit throws or gives null, the
        // fallback "" clears the field.
        Observable.just(order)
                .subscribeOn(Schedulers.newThread())
                .map(OrderMsgVo::getUpperStr)
                .onErrorReturn(throwable -> "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(max -> {
                    styleStakeText(max, stake);

                    // The size and alignment are set before the text, so the new value appears
                    // already styled.
                    stake.setTextSize(max.length() < 1 ? 12 : 16);
                    stake.setText(max);
                    stake.setSelection(stake.length());
                });
    }

    /**
     * 删除投注金额最后一位
     *
     * @param editText 输入框
     */
    private void deleteLastDigit(EditText editText) {
        // An empty field is filtered out, so nothing happens. Otherwise the last character is
        // removed, for example "125" becomes "12", and setText passes the result to the watcher.
        // Removing the only character leaves "", which returns the field to its empty style.
        Observable.just(readText(editText))
                .subscribeOn(Schedulers.newThread())
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> s.substring(0, s.length() - 1))
                .onErrorReturn(e -> "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stake -> {
                    styleStakeText(stake, editText);

                    editText.setTextSize(stake.length() < 1 ? 12 : 16);
                    editText.setText(stake);
                    editText.setSelection(editText.length());
                });
    }

    /**
     * 设置点击金额键盘设置投注金额
     *
     * @param stake    输入框
     * @param calendar 键盘
     */
    private void bindAppendText(TextView stake, TextView calendar) {
        // On each key tap, the key's own text is appended to the stake field after forcing end
        // alignment and size 16. Example: tapping "1" then "2" on an empty field gives "12".
        // Padding is left for the watcher's call to styleStakeText.
        viewClicks(calendar)
                .map(object -> readText(calendar))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> {
                    stake.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                    stake.setTextSize(16);
                })
                .subscribe(stake::append);
    }

    private void reloadAfterNumber(OrderMsgVo order) {
        // Sends the order's number to stakeListener, delivered on the main thread.
        Observable.just(order.getNumber())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    stakeListener.accept(number);
                });
    }

    private void reloadAll() {
        // Hands listListener the live list, not a copy, on the main thread.
        Observable.just(orders)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    listListener.accept(list);
                });
    }

    /* ================================================================================================================
     * Tool holder
     * ============================================================================================================= */

    private void hideView(View view) {
        // Besides setting GONE, this forces the height to 1 pixel with AbsListView.LayoutParams.
        // The bind methods reapply itemLayoutParams when the row is shown again.
        view.setVisibility(View.GONE);
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 1
        ));
    }

    private String readText(@NonNull TextView textView) {
        // Reads the text on a new thread and blocks until it arrives, returning "" if reading
        // fails. String.valueOf turns a null text into the string "null".
        String text = Observable.just(textView)
                .subscribeOn(Schedulers.newThread())
                .map(view -> String.valueOf(view.getText()))
                .onErrorReturn(error -> "")
                .blockingSingle();

        return text;
    }

    // 禁用后点击无事发生
    private void setupDisabledClick(View view) {
        // Besides disabling the view, this sets a no-op listener in place of the one the view
        // holds, because a View keeps a single OnClickListener.
        AppUtils.setEnabled(false, view);

        view.setOnClickListener(v -> {
        });
    }
}
