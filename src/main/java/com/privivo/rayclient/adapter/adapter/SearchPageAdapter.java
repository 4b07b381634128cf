/*
 * Renders a list of order records in a RecyclerView, choosing one of twelve row layouts by how
 * many selections (group entries) an order holds. getItemViewType turns the group count into a
 * view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * dispatches on the holder class to a bindViewHolderN method. That method calls bindHeader once
 * and then bindGroup0 through bindGroupN-1, one per selection panel. The page tag and completion
 * status given to the constructor decide how the header's status, bonus and time fields look. For
 * live orders a short RxJava countdown runs, and its Disposable is kept in the status view's tag
 * so a later bind can cancel it. Resource fields are injected by ButterKnife in
 * onAttachedToRecyclerView, which RecyclerView calls before it binds any row, and selection logos
 * are looked up in a shared games list and loaded with Glide.
 */
package com.privivo.rayclient.adapter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.OrderPageDialog;
import com.privivo.rayclient.mservice.AppUtils;
import com.privivo.rayclient.mservice.glide.GlideApp;
import com.privivo.rayclient.mservice.glide.PictureRequestHandler;
import com.privivo.rayclient.model.sport.games.GamesMsgVo;
import com.privivo.rayclient.model.sport.games.GamesStore;
import com.privivo.rayclient.model.sport.games.GamesVo;
import com.privivo.rayclient.model.user.search.UserSearchGroupVo;
import com.privivo.rayclient.model.user.search.UserSearchMsgVo;
import com.privivo.rayclient.mpresenter.user.search.SearchCompletePage;
import com.privivo.rayclient.mpresenter.user.search.SearchNotCompletePage;

import java.math.BigDecimal;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Adapter whose rows all share one header (title, status, stake, bonus label and value, order
 * number, create time, background) plus one panel per selection. SetTextI18n is suppressed because
 * several texts are built by joining resource strings with record data.
 */
@SuppressLint("SetTextI18n")
public class SearchPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Hint color for the default status text, for a bonus that compares at or below zero, and for
     * the label once a countdown expires.
     */
    @BindColor(R.color.color_text_hint)
    int mTextColor;
    /**
     * Warning color for a status that is neither "0" nor "1", and on the order page for a
     * placement that did not succeed.
     */
    @BindColor(R.color.color_warning)
    int mWarnColor;

    /**
     * Per-selection result icons used only on the complete page. The failure bitmap is shown when
     * AppUtils.toWinStatus returns "0".
     */
    @BindBitmap(R.mipmap.main_failure)
    Bitmap mFailureBp;
    /**
     * Victory icon, shown for every win status other than "0".
     */
    @BindBitmap(R.mipmap.main_victory)
    Bitmap mVictoryBp;

    // 全局样式;
    @BindDrawable(R.drawable.button_border)
    Drawable mBorderStyle;
    /**
     * Comes from the same drawable resource as mBorderStyle; onAttachedToRecyclerView gives
     * completeStyle a different stroke color from borderStyle.
     */
    @BindDrawable(R.drawable.button_border)
    Drawable mCompleteStyle;
    /**
     * Source for warningStyle, the border of a cancelled status.
     */
    @BindDrawable(R.drawable.button_border_warning)
    Drawable mWarningStyle;
    /**
     * Source for confirmStyle, the border of the confirm label during a countdown; it uses the
     * same resource as mWarningStyle.
     */
    @BindDrawable(R.drawable.button_border_warning)
    Drawable mConfirmStyle;

    /**
     * Prefix joined directly with the order number in the number view.
     */
    @BindString(R.string.user_search_number)
    String mNumberStr;
    /**
     * Prefix joined with each selection's start time after the dashes in that time become slashes.
     */
    @BindString(R.string.user_search_start_time)
    String mStartTimeStr;
    /**
     * Default status text that bindHeader sets before any page-specific step overrides it.
     */
    @BindString(R.string.user_search_complete)
    String mCompleteStr;
    /**
     * Status text on the not-complete page, and the text showExpired sets when a countdown window
     * ends.
     */
    @BindString(R.string.user_search_not_complete)
    String mNotCompleteStr;
    /**
     * Status text when isSettled is true, and on the order page when placement did not succeed.
     */
    @BindString(R.string.user_search_cancel)
    String mCancelStr;
    /**
     * Label shown while a live order is still inside its 36-second countdown window.
     */
    @BindString(R.string.user_search_confirm)
    String mConfirmStr;
    /**
     * Format string that takes the selection's odds as its argument.
     */
    @BindString(R.string.user_search_return)
    String mReturnStr;
    /**
     * Bonus caption on every page except the order page, which uses mBonusPageStr instead.
     */
    @BindString(R.string.user_search_bonus)
    String mBonusStr;
    /**
     * Bonus caption used only when pageType matches orderTag.
     */
    @BindString(R.string.user_search_bonus_message)
    String mBonusPageStr;

    /**
     * Appended to a selection's stage text when that selection's live flag is "1".
     */
    @BindString(R.string.match_page_0)
    String mLive1Str;
    /**
     * Appended to the stage text for any live flag other than "1", null included.
     */
    @BindString(R.string.match_page_3)
    String mLive0Str;

    /**
     * Label typeLabel returns for order type "0", and for type "1" when the group list is null.
     */
    @BindString(R.string.gamble_bottom_type_0)
    String mType0Str;
    /**
     * Format string filled with the group count for order type "1".
     */
    @BindString(R.string.gamble_bottom_type_1)
    String mType1Str;

    //下注结果；
    @BindString(R.string.gamble_order_content_status)
    String mStatusStr;
    /**
     * Replaces the order number text on the order page; a failed placement puts the prefixed
     * number back.
     */
    @BindString(R.string.gamble_order_content_message)
    String mMessageStr;
    /**
     * Compared with completionStatus on the order page: equality means success and may start a
     * countdown, anything else shows the cancel look.
     */
    @BindString(R.string.gamble_order_content_success)
    String mSuccessStr;

    // 页面类型;
    private String pageType = "";
    // 完成状态;
    private String completionStatus = "";

    // 边框样式;
    private GradientDrawable borderStyle = new GradientDrawable();
    /**
     * Blank placeholders; onAttachedToRecyclerView replaces each with its cast resource drawable.
     * If a cast throws, the style being cast and every style after it keep these blank instances.
     */
    private GradientDrawable completeStyle = new GradientDrawable();
    private GradientDrawable warningStyle = new GradientDrawable();
    private GradientDrawable confirmStyle = new GradientDrawable();

    /**
     * BigDecimal.compareTo ignores scale, so a bonus of "0" or "0.00" both compare equal to this
     * value.
     */
    private BigDecimal zeroAmount = new BigDecimal("0.00");

    // 页面标识;
    private static final String notCompleteTag = SearchNotCompletePage.class.getSimpleName();
    /**
     * Page tags are the simple class names of the screens that use this adapter. pageType is
     * compared with them to pick the header mode, and a value matching none of them gets only the
     * base styling plus the cancel override.
     */
    private static final String completeTag = SearchCompletePage.class.getSimpleName();
    private static final String orderTag = OrderPageDialog.class.getSimpleName();

    /**
     * Context for Glide requests and for AppUtils.matchStageText.
     */
    private Context context;
    /**
     * Held by reference and read by position in getItemViewType and onBindViewHolder; a null list
     * makes getItemCount return 0.
     */
    private List<UserSearchMsgVo> items;
    /**
     * Games list searched by loadGroupImage for the entry whose id equals a selection's gameId.
     */
    private GamesVo gamesVo;
    private LayoutInflater inflater;
    private DateTimeFormatter dateFormat;
    /**
     * Built once in the constructor and reused by loadImage for every logo whose name contains
     * "svg".
     */
    private RequestBuilder<PictureDrawable> pictureRequest;

    /**
     * Parsed once from fixed hex strings in the constructor rather than read from resources.
     */
    private int confirmColor; //确认样式
    private int statusColor; //成功、失败样式;

    /**
     * pageTag selects the header mode by matching one of the three class-name tags, and
     * completionStatus only matters when that mode is the order page.
     */
    public SearchPageAdapter(Context context, List<UserSearchMsgVo> items, String pageTag, String completionStatus)
    {
        this.context = context;
        this.items = items;
        this.pageType = pageTag;
        this.completionStatus = completionStatus;
        // The GamesVo obtained here is kept for every later logo lookup.
        gamesVo = GamesStore.subscribe(this.context);
        inflater = LayoutInflater.from(this.context);
        dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // Every SVG logo load shares this low priority, the crossfade and the
        // PictureRequestHandler listener; only the URI and thumbnail are set per load.
        pictureRequest = GlideApp.with(this.context)
                .as(PictureDrawable.class).priority(Priority.LOW)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new PictureRequestHandler());
        // Color.parseColor takes a #RRGGBB string; these colors are used for the confirm label and
        // for the order page status.
        confirmColor = Color.parseColor("#1AD2FE");
        statusColor = Color.parseColor("#1EE8E7");
    }

    /**
     * Binds the resource fields with the RecyclerView as the source, then styles the four border
     * drawables. bindHeader reads these strings, colors and styles, so this step has to happen
     * before any row is bound.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        // 全局样式绑定;
        ButterKnife.bind(this, recyclerView);
        // Each style is cast first and then configured. A cast that fails throws before its
        // assignment, so the blank drawable from field initialisation remains for that style and
        // for every style after it.
        try {
            //主边框样式;
            borderStyle = (GradientDrawable) mBorderStyle;
            // Corner radius 4f and stroke width 2 are pixel values, as GradientDrawable takes
            // them; only the stroke color differs among the four styles.
            borderStyle.setCornerRadius(4f);
            borderStyle.setStroke(2, Color.parseColor("#232D42"));
            //完成样式;
            completeStyle = (GradientDrawable) mCompleteStyle;
            completeStyle.setCornerRadius(4f);
            completeStyle.setStroke(2, Color.parseColor("#526585"));
            //预警样式;
            warningStyle = (GradientDrawable) mWarningStyle;
            warningStyle.setCornerRadius(4f);
            warningStyle.setStroke(2, Color.parseColor("#5A1C26"));
            //确认样式;
            confirmStyle = (GradientDrawable) mConfirmStyle;
            confirmStyle.setCornerRadius(4f);
            confirmStyle.setStroke(2, Color.parseColor("#165168"));
        } catch (Exception e) {
            // The exception is only printed, and binding goes on with whatever styles were set up
            // before the failure.
            e.printStackTrace();
        }
    }

    /**
     * viewType is the group count from getItemViewType; each count from 1 to 12 has its own layout
     * and holder class with that many selection panels.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // 临时变量;
        View view;
        RecyclerView.ViewHolder holder;
        // Example: an order with three groups gets type 3, which inflates
        // adapter_user_search_page_item_3 and builds a ViewHolder3 with fields for three selection
        // panels.
        switch (viewType) {
            case 1: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item, parent, false);
                holder = new ViewHolder(view);
            }
            break;
            case 2: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_2, parent, false);
                holder = new ViewHolder2(view);
            }
            break;
            case 3: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_3, parent, false);
                holder = new ViewHolder3(view);
            }
            break;
            case 4: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_4, parent, false);
                holder = new ViewHolder4(view);
            }
            break;
            case 5: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_5, parent, false);
                holder = new ViewHolder5(view);
            }
            break;
            case 6: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_6, parent, false);
                holder = new ViewHolder6(view);
            }
            break;
            case 7: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_7, parent, false);
                holder = new ViewHolder7(view);
            }
            break;
            case 8: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_8, parent, false);
                holder = new ViewHolder8(view);
            }
            break;
            case 9: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_9, parent, false);
                holder = new ViewHolder9(view);
            }
            break;
            case 10: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_10, parent, false);
                holder = new ViewHolder10(view);
            }
            break;
            case 11: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_11, parent, false);
                holder = new ViewHolder11(view);
            }
            break;
            case 12: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item_12, parent, false);
                holder = new ViewHolder12(view);
            }
            break;
            // Type 0 covers a null group list, an empty one and any count above twelve, and it
            // reuses the single-selection layout and holder of type 1.
            default: {
                view = inflater.inflate(R.layout.adapter_user_search_page_item, parent, false);
                holder = new ViewHolder(view);
            }
        }
        return holder;
    }

    /**
     * Looks up the record at this position and sends it, together with the typed holder, to the
     * binder for that holder's selection count.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // 获取对应数据
        UserSearchMsgVo searchMsgVo = items.get(position);
        // 根据holder绑定data;
        if (holder instanceof ViewHolder) {
            // Each holder class extends RecyclerView.ViewHolder directly and none extends another,
            // so at most one branch matches and the order of the tests has no effect.
            bindViewHolder(searchMsgVo, (ViewHolder) holder);
        } else if (holder instanceof ViewHolder2) {
            bindViewHolder2(searchMsgVo, (ViewHolder2) holder);
        } else if (holder instanceof ViewHolder3) {
            bindViewHolder3(searchMsgVo, (ViewHolder3) holder);
        } else if (holder instanceof ViewHolder4) {
            bindViewHolder4(searchMsgVo, (ViewHolder4) holder);
        } else if (holder instanceof ViewHolder5) {
            bindViewHolder5(searchMsgVo, (ViewHolder5) holder);
        } else if (holder instanceof ViewHolder6) {
            bindViewHolder6(searchMsgVo, (ViewHolder6) holder);
        } else if (holder instanceof ViewHolder7) {
            bindViewHolder7(searchMsgVo, (ViewHolder7) holder);
        } else if (holder instanceof ViewHolder8) {
            bindViewHolder8(searchMsgVo, (ViewHolder8) holder);
        } else if (holder instanceof ViewHolder9) {
            bindViewHolder9(searchMsgVo, (ViewHolder9) holder);
        } else if (holder instanceof ViewHolder10) {
            bindViewHolder10(searchMsgVo, (ViewHolder10) holder);
        } else if (holder instanceof ViewHolder11) {
            bindViewHolder11(searchMsgVo, (ViewHolder11) holder);
        } else if (holder instanceof ViewHolder12) {
            bindViewHolder12(searchMsgVo, (ViewHolder12) holder);
        }
    }

    /**
     * The returned type equals the number of groups, from 1 to 12, and onCreateViewHolder depends
     * on that match.
     */
    @Override
    public int getItemViewType(int position)
    {
        // Reads the same list that onBindViewHolder reads, so a record's group count at type time
        // decides how many selection panels its row has.
        UserSearchMsgVo msgVo = items.get(position);
        // 如果订单数据为空时 返回默认视图;
        if (msgVo.getGroupVos() == null) return 0;

        // Example: a list of 5 groups returns 5, which leads to ViewHolder5 and bindGroup0 through
        // bindGroup4.
        switch (msgVo.getGroupVos().size()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            // Zero groups and any count above twelve both fall back to 0. For example, 13 groups
            // render only the first selection through bindGroup0.
            case 0:
            default:
                return 0;
        }
    }

    /**
     * A null list counts as empty rather than failing.
     */
    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    //注单类型的字符串;
    private String typeLabel(@NonNull UserSearchMsgVo searchMsgVo)
    {
        // Order type "0" gives the single label. Type "1" fills mType1Str with the group count, so
        // 4 groups format that label with 4, and it falls back to the single label when the groups
        // are null. Any other type shows the order's own title.
        switch (searchMsgVo.getOrderType()) {
            case "0":
                return mType0Str;
            case "1":
                if (searchMsgVo.getGroupVos() == null) return mType0Str;
                else return String.format(mType1Str, searchMsgVo.getGroupVos().size());
            default:
                return searchMsgVo.getTitle();
        }
    }

    //TextView获取字符串;
    private String readText(@NonNull TextView textView)
    {
        // Reads the view's text on a new thread and blocks the caller until the value arrives. Any
        // error becomes an empty string, so the caller always gets a value.
        return Observable.just(textView)
                .subscribeOn(Schedulers.newThread())
                .map(v -> String.valueOf(v.getText()))
                .onErrorReturn(throwable -> "")
                .blockingSingle();
    }

    //比赛Logo；
    private void loadGroupImage(@NonNull UserSearchGroupVo msgVo, @NonNull ImageView iconImage)
    {
        // Captured once so the filter lambda below compares every game against the same id.
        String gameId = msgVo.getGameId();
        // Scans the games on a new thread for the first entry whose id equals gameId, then hands
        // its logo to loadImage on the main thread. An empty gameId, or no matching entry,
        // completes without loading anything and leaves the ImageView unchanged by this call.
        Observable.fromIterable(gamesVo.getMsgVos())
                .subscribeOn(Schedulers.newThread())
                .filter(msgVo1 -> !TextUtils.isEmpty(gameId) && msgVo1.getId().equals(gameId))
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgVo1 -> loadImage(msgVo1.getLogo(), iconImage));
    }

    //Logo图片获取；
    private void loadImage(@NonNull String logo, @NonNull ImageView iconImage)
    {
        // A name containing "svg" goes through the shared PictureDrawable request, since a plain
        // drawable load is not used for those files. The logo name is appended to a fixed base
        // address, and thumbnail(0.4f) first shows a copy at 40% of the size.
        if (logo.contains("svg")) {
            pictureRequest.load(Uri.parse("https://www.app-host.example/" + logo)).thumbnail(0.4f)
                    .into(iconImage);
        } else {
            // Any other logo goes through a plain Glide drawable request with the same low
            // priority, crossfade and 40% thumbnail as the SVG path.
            GlideApp.with(context)
                    .load("https://www.app-host.example/" + logo)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .priority(Priority.LOW)
                    .thumbnail(0.4f)
                    .into(iconImage);
        }
    }

    //状态既不是"0"也不是"1";
    private boolean isSettled(@NonNull UserSearchMsgVo msgVo)
    {
        // Returns true for a null status and for any status other than "0" or "1". On true,
        // bindHeader shows the cancel look and the group binders skip the result icon.
        return !"0".equals(msgVo.getStatus()) && !"1".equals(msgVo.getStatus());
    }

    //滚球倒计时;
    private void startCountdown(@NonNull UserSearchMsgVo msgVo, TextView confirm)
    {
        // Parses the order's create time and measures its distance from the current time in whole
        // seconds. Math.abs makes a create time ahead of the clock count the same as one behind
        // it. Only distances under 36 go on, so an order made 10 seconds ago reaches
        // showConfirmCountdown with 10, while one made 40 seconds ago is dropped and the status
        // keeps what bindHeader set. The Disposable is stored in the view's R.id.status tag for
        // bindHeader to cancel.
        confirm.setTag(R.id.status, Observable.just(msgVo.getCreateTime())
                .subscribeOn(Schedulers.newThread())
                .map(AppUtils::parseDateTime)
                .map(e -> Math.abs(Seconds.secondsBetween(e, new DateTime(
                        DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT+8")))).getSeconds()))
                .filter(e -> e < 36)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> showConfirmCountdown(confirm, e)));
    }

    /**
     * Shows the confirm label for the rest of the 36-second window and then schedules showExpired.
     * For example, e = 10 waits 36 - 10 = 26 seconds. The new Disposable replaces the one
     * startCountdown stored in the tag, so a rebind cancels the pending expiry.
     */
    private void showConfirmCountdown(@NonNull TextView confirm, Integer e) throws Exception
    {
        confirm.setText(mConfirmStr);
        confirm.setTextColor(confirmColor);
        // Every page except the order page draws the confirm border; the order page shows the
        // label with no background, to match its plain status look.
        if (!orderTag.equals(pageType)) AppUtils.setBackground(confirmStyle, confirm);
        else AppUtils.setBackground(null, confirm);
        confirm.setTag(R.id.status, Observable.just(e)
                .subscribeOn(Schedulers.newThread())
                .delay(36 - e, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e1 -> showExpired(confirm, e1)));
    }

    /**
     * Runs after the delay, unless bindHeader has disposed it because the holder was bound again.
     */
    private void showExpired(TextView confirm, Integer e1) throws Exception
    {
        // Runs on the main thread because the delayed stream is observed there.
        if (confirm == null) return;
        // Puts the label back to the not-complete text, hint color and main border, the same look
        // bindHeader gives the not-complete page.
        confirm.setText(mNotCompleteStr);
        confirm.setTextColor(mTextColor);
        AppUtils.setBackground(borderStyle, confirm);
    }

    // 绑定头部;
    private void bindHeader(UserSearchMsgVo msgVo, TextView title, TextView status, TextView stake,
                            TextView bonusPage, TextView bonus, AutofitTextView number,
                            TextView createTime, View mainPage)
    {
        // Cancels any countdown left from an earlier bind of this recycled status view, so its
        // delayed callbacks cannot overwrite the new order's status.
        Object countdown = status.getTag(R.id.status);
        if (countdown instanceof Disposable) ((Disposable) countdown).dispose();
        // 标题
        title.setText(typeLabel(msgVo));
        // 状态
        status.setText(mCompleteStr);
        // Default status look. The page-specific steps below overwrite it, so their order decides
        // which look wins: page mode first, then the cancel override, then the order page, then
        // the not-complete countdown.
        status.setTextColor(mTextColor);
        // 投注金额
        stake.setText(msgVo.getTotalStake());
        // 回报金额
        bonus.setText(msgVo.getTotalBonus());
        // 赛事状态
        if (notCompleteTag.equals(pageType)) {
            // Only the not-complete page gets the main border around its status here.
            status.setText(mNotCompleteStr);
            AppUtils.setBackground(borderStyle, status);
        }
        // The complete page shows the order's own bonus value in place of the total bonus set just
        // above.
        if (completeTag.equals(pageType)) {
            // 回报金额;
            bonus.setText(msgVo.getBonus());
            // Only this page uses the complete border; the other pages set it to the main, warning
            // or no border.
            AppUtils.setBackground(completeStyle, status);
        }
        // Reads back the bonus text just written, whichever of the two values it holds, and turns
        // it into a number with AppUtils.toDecimal. A result at or below 0.00 gets the hint color.
        if (AppUtils.toDecimal(readText(bonus)).compareTo(zeroAmount) <= 0) {
            bonus.setTextColor(mTextColor);
        }
        // The order page uses its own bonus caption; every other mode shares the standard one.
        bonusPage.setText(orderTag.equals(pageType) ? mBonusPageStr : mBonusStr);
        // 订单号;
        number.setText(mNumberStr + msgVo.getOrderNumber());
        // 下注时间
        createTime.setText(AppUtils.formatTime(msgVo.getCreateTime()));
        // 赛事状态
        if (isSettled(msgVo)) {
            // Runs on every page, so a status other than "0" or "1" shows as cancelled even on the
            // complete and not-complete pages.
            status.setText(mCancelStr);
            status.setTextColor(mWarnColor);
            AppUtils.setBackground(warningStyle, status);
        }
        // 如果为下注结果页面;
        if (orderTag.equals(pageType)) {
            // The order page replaces everything above it. The status shows the result caption in
            // its own color with no border, the order number gives way to the message text, the
            // time is hidden, and the row background is removed.
            status.setText(mStatusStr);
            status.setTextColor(statusColor);
            AppUtils.setBackground(null, status);
            number.setText(mMessageStr);
            // A failed placement makes the time visible again in the branch below, so both
            // visibility states are set on this page.
            createTime.setVisibility(View.GONE);
            mainPage.setBackground(null);
            // On the order page the bonus is always white, which overrides the hint color a zero
            // bonus may have received.
            bonus.setTextColor(Color.WHITE);
            // 判断是否为下注成功;
            if (mSuccessStr.equals(completionStatus)) {
                // 判断当前是否为滚球; 是的需要倒计时;
                if ("1".equals(msgVo.getLive())) startCountdown(msgVo, status);
            } else {
                // A failed placement puts back the cancel text and warning color and shows the
                // prefixed order number and time again. The status keeps the no-background look
                // set above.
                status.setText(mCancelStr);
                status.setTextColor(mWarnColor);
                // 订单号;
                number.setText(mNumberStr + msgVo.getOrderNumber());
                // 下注时间
                createTime.setText(AppUtils.formatTime(msgVo.getCreateTime()));
                // Needed because the time was hidden a few steps earlier in this same branch.
                createTime.setVisibility(View.VISIBLE);
            }
        }
        // 判断当前选中页面为未完成;
        if (notCompleteTag.equals(pageType)) {
            // 判断是否为滚球，是的话需要倒计时
            if ("1".equals(msgVo.getLive())) startCountdown(msgVo, status);
        }
    }

    /**
     * 单注的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder(UserSearchMsgVo msgVo, @NonNull ViewHolder holder)
    {
        // Rows of type 0 and type 1 both arrive here. bindGroup0 returns early when the groups are
        // null or empty, so for those rows only the header and a cleared result icon are written.
        bindHeader(msgVo, holder.title, holder.status,
                holder.stake, holder.bonusPage, holder.bonus, holder.number, holder.createTime, holder.mainPage);
        // Passes the unsuffixed panel views, which every layout has for its first selection.
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
    }

    /**
     * 2串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder2(UserSearchMsgVo msgVo, @NonNull ViewHolder2 holder)
    {
        // ViewHolder2 is created only for view type 2, which comes from an order with two groups,
        // so bindGroup0 and bindGroup1 find both entries.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        // The suffixed _2 views receive the second group entry.
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
    }

    /**
     * 3串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder3(UserSearchMsgVo msgVo, @NonNull ViewHolder3 holder)
    {
        // ViewHolder3 comes from an order with three groups, so the three binders below index
        // entries 0 to 2.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        // The third panel, with views suffixed _3, takes group index 2.
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
    }

    /**
     * 4串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder4(UserSearchMsgVo msgVo, @NonNull ViewHolder4 holder)
    {
        // Type 4 comes from an order with four groups; the header comes first, then the panels in
        // list order.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
        // The fourth panel, with _4 views, takes group index 3.
        bindGroup3(msgVo, holder.image4, holder.name4, holder.stage4, holder.matchName4,
                holder.startTime4, holder.odds4, holder.comment4, holder.imageStatus4);
    }

    /**
     * 5串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder5(UserSearchMsgVo msgVo, @NonNull ViewHolder5 holder)
    {
        // Type 5 comes from an order with five groups, so bindGroup0 through bindGroup4 each find
        // their entry.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
        bindGroup3(msgVo, holder.image4, holder.name4, holder.stage4, holder.matchName4,
                holder.startTime4, holder.odds4, holder.comment4, holder.imageStatus4);
        // The fifth panel, with _5 views, takes group index 4.
        bindGroup4(msgVo, holder.image5, holder.name5, holder.stage5, holder.matchName5,
                holder.startTime5, holder.odds5, holder.comment5, holder.imageStatus5);
    }

    /**
     * 6串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder6(UserSearchMsgVo msgVo, @NonNull ViewHolder6 holder)
    {
        // Type 6 comes from an order with six groups; each panel binder resolves its own logo
        // asynchronously through loadGroupImage.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
        bindGroup3(msgVo, holder.image4, holder.name4, holder.stage4, holder.matchName4,
                holder.startTime4, holder.odds4, holder.comment4, holder.imageStatus4);
        bindGroup4(msgVo, holder.image5, holder.name5, holder.stage5, holder.matchName5,
                holder.startTime5, holder.odds5, holder.comment5, holder.imageStatus5);
        // The sixth panel, with _6 views, takes group index 5.
        bindGroup5(msgVo, holder.image6, holder.name6, holder.stage6, holder.matchName6,
                holder.startTime6, holder.odds6, holder.comment6, holder.imageStatus6);
    }

    /**
     * 7串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder7(UserSearchMsgVo msgVo, @NonNull ViewHolder7 holder)
    {
        // Type 7 comes from an order with seven groups; the header binds first, and it also
        // cancels any countdown left on the status view.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
        bindGroup3(msgVo, holder.image4, holder.name4, holder.stage4, holder.matchName4,
                holder.startTime4, holder.odds4, holder.comment4, holder.imageStatus4);
        bindGroup4(msgVo, holder.image5, holder.name5, holder.stage5, holder.matchName5,
                holder.startTime5, holder.odds5, holder.comment5, holder.imageStatus5);
        bindGroup5(msgVo, holder.image6, holder.name6, holder.stage6, holder.matchName6,
                holder.startTime6, holder.odds6, holder.comment6, holder.imageStatus6);
        // The seventh panel, with _7 views, takes group index 6.
        bindGroup6(msgVo, holder.image7, holder.name7, holder.stage7, holder.matchName7,
                holder.startTime7, holder.odds7, holder.comment7, holder.imageStatus7);
    }

    /**
     * 8串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder8(UserSearchMsgVo msgVo, @NonNull ViewHolder8 holder)
    {
        // Type 8 comes from an order with eight groups, so indexes 0 to 7 are present for the
        // binders below.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
        bindGroup3(msgVo, holder.image4, holder.name4, holder.stage4, holder.matchName4,
                holder.startTime4, holder.odds4, holder.comment4, holder.imageStatus4);
        bindGroup4(msgVo, holder.image5, holder.name5, holder.stage5, holder.matchName5,
                holder.startTime5, holder.odds5, holder.comment5, holder.imageStatus5);
        bindGroup5(msgVo, holder.image6, holder.name6, holder.stage6, holder.matchName6,
                holder.startTime6, holder.odds6, holder.comment6, holder.imageStatus6);
        bindGroup6(msgVo, holder.image7, holder.name7, holder.stage7, holder.matchName7,
                holder.startTime7, holder.odds7, holder.comment7, holder.imageStatus7);
        // The eighth panel, with _8 views, takes group index 7.
        bindGroup7(msgVo, holder.image8, holder.name8, holder.stage8, holder.matchName8,
                holder.startTime8, holder.odds8, holder.comment8, holder.imageStatus8);
    }

    /**
     * 9串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder9(UserSearchMsgVo msgVo, @NonNull ViewHolder9 holder)
    {
        // Type 9 comes from an order with nine groups; each binder clears its own result icon
        // before setting it.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
        bindGroup3(msgVo, holder.image4, holder.name4, holder.stage4, holder.matchName4,
                holder.startTime4, holder.odds4, holder.comment4, holder.imageStatus4);
        bindGroup4(msgVo, holder.image5, holder.name5, holder.stage5, holder.matchName5,
                holder.startTime5, holder.odds5, holder.comment5, holder.imageStatus5);
        bindGroup5(msgVo, holder.image6, holder.name6, holder.stage6, holder.matchName6,
                holder.startTime6, holder.odds6, holder.comment6, holder.imageStatus6);
        bindGroup6(msgVo, holder.image7, holder.name7, holder.stage7, holder.matchName7,
                holder.startTime7, holder.odds7, holder.comment7, holder.imageStatus7);
        bindGroup7(msgVo, holder.image8, holder.name8, holder.stage8, holder.matchName8,
                holder.startTime8, holder.odds8, holder.comment8, holder.imageStatus8);
        // The ninth panel, with _9 views, takes group index 8.
        bindGroup8(msgVo, holder.image9, holder.name9, holder.stage9, holder.matchName9,
                holder.startTime9, holder.odds9, holder.comment9, holder.imageStatus9);
    }

    /**
     * 10串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder10(UserSearchMsgVo msgVo, @NonNull ViewHolder10 holder)
    {
        // Type 10 comes from an order with ten groups, so bindGroup0 through bindGroup9 each read
        // their own entry.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
        bindGroup3(msgVo, holder.image4, holder.name4, holder.stage4, holder.matchName4,
                holder.startTime4, holder.odds4, holder.comment4, holder.imageStatus4);
        bindGroup4(msgVo, holder.image5, holder.name5, holder.stage5, holder.matchName5,
                holder.startTime5, holder.odds5, holder.comment5, holder.imageStatus5);
        bindGroup5(msgVo, holder.image6, holder.name6, holder.stage6, holder.matchName6,
                holder.startTime6, holder.odds6, holder.comment6, holder.imageStatus6);
        bindGroup6(msgVo, holder.image7, holder.name7, holder.stage7, holder.matchName7,
                holder.startTime7, holder.odds7, holder.comment7, holder.imageStatus7);
        bindGroup7(msgVo, holder.image8, holder.name8, holder.stage8, holder.matchName8,
                holder.startTime8, holder.odds8, holder.comment8, holder.imageStatus8);
        bindGroup8(msgVo, holder.image9, holder.name9, holder.stage9, holder.matchName9,
                holder.startTime9, holder.odds9, holder.comment9, holder.imageStatus9);
        // The tenth panel, with _10 views, takes group index 9.
        bindGroup9(msgVo, holder.image10, holder.name10, holder.stage10, holder.matchName10,
                holder.startTime10, holder.odds10, holder.comment10, holder.imageStatus10);
    }

    /**
     * 11串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder11(UserSearchMsgVo msgVo, @NonNull ViewHolder11 holder)
    {
        // Type 11 comes from an order with eleven groups; the panels bind in list order after the
        // header.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus,
                holder.number, holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
        bindGroup3(msgVo, holder.image4, holder.name4, holder.stage4, holder.matchName4,
                holder.startTime4, holder.odds4, holder.comment4, holder.imageStatus4);
        bindGroup4(msgVo, holder.image5, holder.name5, holder.stage5, holder.matchName5,
                holder.startTime5, holder.odds5, holder.comment5, holder.imageStatus5);
        bindGroup5(msgVo, holder.image6, holder.name6, holder.stage6, holder.matchName6,
                holder.startTime6, holder.odds6, holder.comment6, holder.imageStatus6);
        bindGroup6(msgVo, holder.image7, holder.name7, holder.stage7, holder.matchName7,
                holder.startTime7, holder.odds7, holder.comment7, holder.imageStatus7);
        bindGroup7(msgVo, holder.image8, holder.name8, holder.stage8, holder.matchName8,
                holder.startTime8, holder.odds8, holder.comment8, holder.imageStatus8);
        bindGroup8(msgVo, holder.image9, holder.name9, holder.stage9, holder.matchName9,
                holder.startTime9, holder.odds9, holder.comment9, holder.imageStatus9);
        bindGroup9(msgVo, holder.image10, holder.name10, holder.stage10, holder.matchName10,
                holder.startTime10, holder.odds10, holder.comment10, holder.imageStatus10);
        // The eleventh panel, with _11 views, takes group index 10.
        bindGroup10(msgVo, holder.image11, holder.name11, holder.stage11, holder.matchName11,
                holder.startTime11, holder.odds11, holder.comment11, holder.imageStatus11);

    }

    /**
     * 12串的ViewHolder;
     **/
    @SuppressLint("SetTextI18n")
    private void bindViewHolder12(UserSearchMsgVo msgVo, @NonNull ViewHolder12 holder)
    {
        // Type 12 is the largest count with its own layout; orders with more groups are typed 0
        // and never reach this method.
        bindHeader(msgVo, holder.title, holder.status, holder.stake, holder.bonusPage, holder.bonus, holder.number,
                holder.createTime, holder.mainPage);
        bindGroup0(msgVo, holder.image, holder.name, holder.stage, holder.matchName,
                holder.startTime, holder.odds, holder.comment, holder.imageStatus);
        bindGroup1(msgVo, holder.image2, holder.name2, holder.stage2, holder.matchName2,
                holder.startTime2, holder.odds2, holder.comment2, holder.imageStatus2);
        bindGroup2(msgVo, holder.image3, holder.name3, holder.stage3, holder.matchName3,
                holder.startTime3, holder.odds3, holder.comment3, holder.imageStatus3);
        bindGroup3(msgVo, holder.image4, holder.name4, holder.stage4, holder.matchName4,
                holder.startTime4, holder.odds4, holder.comment4, holder.imageStatus4);
        bindGroup4(msgVo, holder.image5, holder.name5, holder.stage5, holder.matchName5,
                holder.startTime5, holder.odds5, holder.comment5, holder.imageStatus5);
        bindGroup5(msgVo, holder.image6, holder.name6, holder.stage6, holder.matchName6,
                holder.startTime6, holder.odds6, holder.comment6, holder.imageStatus6);
        bindGroup6(msgVo, holder.image7, holder.name7, holder.stage7, holder.matchName7,
                holder.startTime7, holder.odds7, holder.comment7, holder.imageStatus7);
        bindGroup7(msgVo, holder.image8, holder.name8, holder.stage8, holder.matchName8,
                holder.startTime8, holder.odds8, holder.comment8, holder.imageStatus8);
        bindGroup8(msgVo, holder.image9, holder.name9, holder.stage9, holder.matchName9,
                holder.startTime9, holder.odds9, holder.comment9, holder.imageStatus9);
        bindGroup9(msgVo, holder.image10, holder.name10, holder.stage10, holder.matchName10,
                holder.startTime10, holder.odds10, holder.comment10, holder.imageStatus10);
        bindGroup10(msgVo, holder.image11, holder.name11, holder.stage11, holder.matchName11,
                holder.startTime11, holder.odds11, holder.comment11, holder.imageStatus11);
        // The twelfth panel, with _12 views, takes group index 11.
        bindGroup11(msgVo, holder.image12, holder.name12, holder.stage12, holder.matchName12,
                holder.startTime12, holder.odds12, holder.comment12, holder.imageStatus12);
    }

    // 绑定第一个主注;
    private void bindGroup0(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Cleared before the empty check, so a recycled row never keeps an earlier order's result
        // icon.
        imageStatus.setImageBitmap(null);
        // Type-0 rows can have null or empty groups, and only this first binder checks for that.
        if (msgVo.getGroupVos() == null || msgVo.getGroupVos().isEmpty()) return;
        // Uses the first entry only. The odds go into mReturnStr as its format argument, and each
        // dash in the start time becomes a slash, so yyyy-MM-dd HH:mm shows as yyyy/MM/dd HH:mm.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(0);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Hidden when the comment is null or empty and shown otherwise; both states are set every
        // time because views are reused.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // Before this, the result icon is set only on the complete page while isSettled is false:
        // failure for win status "0", victory for any other value. The stage text is
        // AppUtils.matchStageText, a space, and then the live label chosen by the live flag.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    // 绑定第二个;
    private void bindGroup1(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 1 is present because this runs only for holders of type 2 and up, whose orders
        // have at least two groups.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(1);
        // Cleared on each bind, so the icon is visible only when the complete-page check below
        // sets it.
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Both visibility states are set, so a hidden comment from a reused row does not stay
        // hidden for one that has text.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // Same stage and live-label rule as bindGroup0, applied to the second entry.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第三个;
    private void bindGroup2(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 2 is read only for holders of type 3 and up.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(2);
        // Reset before the optional icon so stale results are never shown.
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // An empty or null comment hides the view; otherwise it is shown with the text.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // Joins the matchStageText output, a space and the live label for this entry.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第四个;
    private void bindGroup3(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 3 is read only for holders of type 4 and up.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(3);
        // Cleared here and set again only on the complete page for a status of "0" or "1".
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Visibility follows whether the comment has text, in both directions.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // The live label is mLive1Str only when this entry's live flag is exactly "1".
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第五个;
    private void bindGroup4(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 4 is read only for holders of type 5 and up.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(4);
        // The result icon starts empty for each bind of this panel.
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Hidden for a null or empty comment and visible otherwise.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // Stage text followed by a space and the live label for the fifth entry.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第六个;
    private void bindGroup5(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 5 is read only for holders of type 6 and up.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(5);
        // Cleared so that only the complete-page check can show an icon.
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Same comment visibility rule as the other panels.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // The stage text of the sixth entry, with its live label appended.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第七个;
    private void bindGroup6(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 6 is read only for holders of type 7 and up.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(6);
        // Reset the same way as the other panels before the optional win or lose icon.
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Shows the comment view only when there is comment text.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // matchStageText output, a space, then the live label for the seventh entry.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第八个;
    private void bindGroup7(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 7 is read only for holders of type 8 and up.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(7);
        // The icon is cleared on each bind of this panel.
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Hidden for an empty comment and shown otherwise.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // Stage and live label for the eighth entry, joined with one space.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第九个;
    private void bindGroup8(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 8 is read only for holders of type 9 and up.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(8);
        // Cleared before the complete-page icon check.
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Comment visibility is set explicitly in both cases.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // Stage text and live label for the ninth entry.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第十个;
    private void bindGroup9(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                            TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 9 is read only for holders of type 10 and up.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(9);
        // Starts the result icon empty for this bind.
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Hides the comment view when there is no text.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // Stage and live label for the tenth entry.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第十一个;
    private void bindGroup10(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                             TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 10 is read only for holders of type 11 and up.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(10);
        // Cleared so that an icon appears only on the complete page when the status is "0" or "1".
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Comment view shown only when comment text is present.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // Stage and live label for the eleventh entry.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    //绑定第十二个;
    private void bindGroup11(@NonNull UserSearchMsgVo msgVo, ImageView image, TextView name, TextView stage,
                             TextView matchName, TextView startTime, TextView odds, TextView comment, ImageView imageStatus)
    {
        // Index 11 is read only for type 12 holders, the highest count with its own layout.
        UserSearchGroupVo groupVo = msgVo.getGroupVos().get(11);
        // The last panel's icon is cleared the same way as the rest.
        imageStatus.setImageBitmap(null);

        // 标题
        name.setText(groupVo.getTitle());
        // 联赛
        matchName.setText(groupVo.getMatchName());
        // 开赛时间
        startTime.setText(mStartTimeStr + groupVo.getStartTime().replace("-", "/"));
        // 赔率
        odds.setText(String.format(mReturnStr, groupVo.getOdds()));
        // 注释
        comment.setText(groupVo.getComment());
        // Same visibility rule as every other panel.
        comment.setVisibility(TextUtils.isEmpty(groupVo.getComment()) ? View.GONE : View.VISIBLE);
        // 胜败状态
        if (completeTag.equals(pageType) && !isSettled(msgVo))
            imageStatus.setImageBitmap("0".equals(AppUtils.toWinStatus(groupVo.getWin())) ? mFailureBp : mVictoryBp);
        // 进行状态
        String liveStatus = "1".equals(groupVo.getLive()) ? mLive1Str : mLive0Str;
        // Stage and live label for the twelfth entry, followed by its logo load.
        stage.setText(AppUtils.matchStageText(context, groupVo.getMatchStage()) + " " + liveStatus);
        // 加载图标
        loadGroupImage(groupVo, image);
    }

    /**
     * Holds the views of the single-selection layout used by view types 0 and 1: the shared header
     * views plus one panel with unsuffixed ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Status label; its R.id.status tag also holds the countdown Disposable that bindHeader
         * cancels.
         */
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        /**
         * AutofitTextView shrinks its text to fit, which helps long order numbers or the message
         * text.
         */
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        /**
         * Row background, which the order page removes.
         */
        @BindView(R.id.main_page)
        View mainPage;

        ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the two-selection layout: the header views, the first panel with unsuffixed ids, and a
     * second panel with ids suffixed _2.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        /**
         * Second panel views, passed to bindGroup1 by bindViewHolder2.
         */
        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        /**
         * Row background cleared on the order page like the other holders.
         */
        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds all fields of the two-panel layout from the inflated view.
         */
        ViewHolder2(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the three-selection layout, with panels suffixed _2 and _3 after the unsuffixed first
     * panel.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        /**
         * Third panel views, passed to bindGroup2.
         */
        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every header and panel field from the inflated row.
         */
        ViewHolder3(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the four-selection layout, with panels up to suffix _4.
     */
    class ViewHolder4 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        /**
         * Fourth panel views, passed to bindGroup3.
         */
        @BindView(R.id.image_4)
        ImageView image4;
        @BindView(R.id.image_status_4)
        ImageView imageStatus4;
        @BindView(R.id.odds_group_name_4)
        TextView name4;
        @BindView(R.id.match_stage_4)
        TextView stage4;
        @BindView(R.id.match_name_4)
        TextView matchName4;
        @BindView(R.id.start_time_4)
        TextView startTime4;
        @BindView(R.id.odds_4)
        TextView odds4;
        @BindView(R.id.comment_4)
        TextView comment4;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every field of the four-panel layout.
         */
        ViewHolder4(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the five-selection layout, with panels up to suffix _5.
     */
    class ViewHolder5 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        @BindView(R.id.image_4)
        ImageView image4;
        @BindView(R.id.image_status_4)
        ImageView imageStatus4;
        @BindView(R.id.odds_group_name_4)
        TextView name4;
        @BindView(R.id.match_stage_4)
        TextView stage4;
        @BindView(R.id.match_name_4)
        TextView matchName4;
        @BindView(R.id.start_time_4)
        TextView startTime4;
        @BindView(R.id.odds_4)
        TextView odds4;
        @BindView(R.id.comment_4)
        TextView comment4;

        /**
         * Fifth panel views, passed to bindGroup4.
         */
        @BindView(R.id.image_5)
        ImageView image5;
        @BindView(R.id.image_status_5)
        ImageView imageStatus5;
        @BindView(R.id.odds_group_name_5)
        TextView name5;
        @BindView(R.id.match_stage_5)
        TextView stage5;
        @BindView(R.id.match_name_5)
        TextView matchName5;
        @BindView(R.id.start_time_5)
        TextView startTime5;
        @BindView(R.id.odds_5)
        TextView odds5;
        @BindView(R.id.comment_5)
        TextView comment5;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every field of the five-panel layout.
         */
        ViewHolder5(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the six-selection layout, with panels up to suffix _6.
     */
    class ViewHolder6 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        @BindView(R.id.image_4)
        ImageView image4;
        @BindView(R.id.image_status_4)
        ImageView imageStatus4;
        @BindView(R.id.odds_group_name_4)
        TextView name4;
        @BindView(R.id.match_stage_4)
        TextView stage4;
        @BindView(R.id.match_name_4)
        TextView matchName4;
        @BindView(R.id.start_time_4)
        TextView startTime4;
        @BindView(R.id.odds_4)
        TextView odds4;
        @BindView(R.id.comment_4)
        TextView comment4;

        @BindView(R.id.image_5)
        ImageView image5;
        @BindView(R.id.image_status_5)
        ImageView imageStatus5;
        @BindView(R.id.odds_group_name_5)
        TextView name5;
        @BindView(R.id.match_stage_5)
        TextView stage5;
        @BindView(R.id.match_name_5)
        TextView matchName5;
        @BindView(R.id.start_time_5)
        TextView startTime5;
        @BindView(R.id.odds_5)
        TextView odds5;
        @BindView(R.id.comment_5)
        TextView comment5;

        /**
         * Sixth panel views, passed to bindGroup5.
         */
        @BindView(R.id.image_6)
        ImageView image6;
        @BindView(R.id.image_status_6)
        ImageView imageStatus6;
        @BindView(R.id.odds_group_name_6)
        TextView name6;
        @BindView(R.id.match_stage_6)
        TextView stage6;
        @BindView(R.id.match_name_6)
        TextView matchName6;
        @BindView(R.id.start_time_6)
        TextView startTime6;
        @BindView(R.id.odds_6)
        TextView odds6;
        @BindView(R.id.comment_6)
        TextView comment6;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every field of the six-panel layout.
         */
        ViewHolder6(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the seven-selection layout, with panels up to suffix _7.
     */
    class ViewHolder7 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        @BindView(R.id.image_4)
        ImageView image4;
        @BindView(R.id.image_status_4)
        ImageView imageStatus4;
        @BindView(R.id.odds_group_name_4)
        TextView name4;
        @BindView(R.id.match_stage_4)
        TextView stage4;
        @BindView(R.id.match_name_4)
        TextView matchName4;
        @BindView(R.id.start_time_4)
        TextView startTime4;
        @BindView(R.id.odds_4)
        TextView odds4;
        @BindView(R.id.comment_4)
        TextView comment4;

        @BindView(R.id.image_5)
        ImageView image5;
        @BindView(R.id.image_status_5)
        ImageView imageStatus5;
        @BindView(R.id.odds_group_name_5)
        TextView name5;
        @BindView(R.id.match_stage_5)
        TextView stage5;
        @BindView(R.id.match_name_5)
        TextView matchName5;
        @BindView(R.id.start_time_5)
        TextView startTime5;
        @BindView(R.id.odds_5)
        TextView odds5;
        @BindView(R.id.comment_5)
        TextView comment5;

        @BindView(R.id.image_6)
        ImageView image6;
        @BindView(R.id.image_status_6)
        ImageView imageStatus6;
        @BindView(R.id.odds_group_name_6)
        TextView name6;
        @BindView(R.id.match_stage_6)
        TextView stage6;
        @BindView(R.id.match_name_6)
        TextView matchName6;
        @BindView(R.id.start_time_6)
        TextView startTime6;
        @BindView(R.id.odds_6)
        TextView odds6;
        @BindView(R.id.comment_6)
        TextView comment6;

        /**
         * Seventh panel views, passed to bindGroup6.
         */
        @BindView(R.id.image_7)
        ImageView image7;
        @BindView(R.id.image_status_7)
        ImageView imageStatus7;
        @BindView(R.id.odds_group_name_7)
        TextView name7;
        @BindView(R.id.match_stage_7)
        TextView stage7;
        @BindView(R.id.match_name_7)
        TextView matchName7;
        @BindView(R.id.start_time_7)
        TextView startTime7;
        @BindView(R.id.odds_7)
        TextView odds7;
        @BindView(R.id.comment_7)
        TextView comment7;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every field of the seven-panel layout.
         */
        ViewHolder7(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the eight-selection layout, with panels up to suffix _8.
     */
    class ViewHolder8 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        @BindView(R.id.image_4)
        ImageView image4;
        @BindView(R.id.image_status_4)
        ImageView imageStatus4;
        @BindView(R.id.odds_group_name_4)
        TextView name4;
        @BindView(R.id.match_stage_4)
        TextView stage4;
        @BindView(R.id.match_name_4)
        TextView matchName4;
        @BindView(R.id.start_time_4)
        TextView startTime4;
        @BindView(R.id.odds_4)
        TextView odds4;
        @BindView(R.id.comment_4)
        TextView comment4;

        @BindView(R.id.image_5)
        ImageView image5;
        @BindView(R.id.image_status_5)
        ImageView imageStatus5;
        @BindView(R.id.odds_group_name_5)
        TextView name5;
        @BindView(R.id.match_stage_5)
        TextView stage5;
        @BindView(R.id.match_name_5)
        TextView matchName5;
        @BindView(R.id.start_time_5)
        TextView startTime5;
        @BindView(R.id.odds_5)
        TextView odds5;
        @BindView(R.id.comment_5)
        TextView comment5;

        @BindView(R.id.image_6)
        ImageView image6;
        @BindView(R.id.image_status_6)
        ImageView imageStatus6;
        @BindView(R.id.odds_group_name_6)
        TextView name6;
        @BindView(R.id.match_stage_6)
        TextView stage6;
        @BindView(R.id.match_name_6)
        TextView matchName6;
        @BindView(R.id.start_time_6)
        TextView startTime6;
        @BindView(R.id.odds_6)
        TextView odds6;
        @BindView(R.id.comment_6)
        TextView comment6;

        @BindView(R.id.image_7)
        ImageView image7;
        @BindView(R.id.image_status_7)
        ImageView imageStatus7;
        @BindView(R.id.odds_group_name_7)
        TextView name7;
        @BindView(R.id.match_stage_7)
        TextView stage7;
        @BindView(R.id.match_name_7)
        TextView matchName7;
        @BindView(R.id.start_time_7)
        TextView startTime7;
        @BindView(R.id.odds_7)
        TextView odds7;
        @BindView(R.id.comment_7)
        TextView comment7;

        /**
         * Eighth panel views, passed to bindGroup7.
         */
        @BindView(R.id.image_8)
        ImageView image8;
        @BindView(R.id.image_status_8)
        ImageView imageStatus8;
        @BindView(R.id.odds_group_name_8)
        TextView name8;
        @BindView(R.id.match_stage_8)
        TextView stage8;
        @BindView(R.id.match_name_8)
        TextView matchName8;
        @BindView(R.id.start_time_8)
        TextView startTime8;
        @BindView(R.id.odds_8)
        TextView odds8;
        @BindView(R.id.comment_8)
        TextView comment8;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every field of the eight-panel layout.
         */
        ViewHolder8(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the nine-selection layout, with panels up to suffix _9.
     */
    class ViewHolder9 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        @BindView(R.id.image_4)
        ImageView image4;
        @BindView(R.id.image_status_4)
        ImageView imageStatus4;
        @BindView(R.id.odds_group_name_4)
        TextView name4;
        @BindView(R.id.match_stage_4)
        TextView stage4;
        @BindView(R.id.match_name_4)
        TextView matchName4;
        @BindView(R.id.start_time_4)
        TextView startTime4;
        @BindView(R.id.odds_4)
        TextView odds4;
        @BindView(R.id.comment_4)
        TextView comment4;

        @BindView(R.id.image_5)
        ImageView image5;
        @BindView(R.id.image_status_5)
        ImageView imageStatus5;
        @BindView(R.id.odds_group_name_5)
        TextView name5;
        @BindView(R.id.match_stage_5)
        TextView stage5;
        @BindView(R.id.match_name_5)
        TextView matchName5;
        @BindView(R.id.start_time_5)
        TextView startTime5;
        @BindView(R.id.odds_5)
        TextView odds5;
        @BindView(R.id.comment_5)
        TextView comment5;

        @BindView(R.id.image_6)
        ImageView image6;
        @BindView(R.id.image_status_6)
        ImageView imageStatus6;
        @BindView(R.id.odds_group_name_6)
        TextView name6;
        @BindView(R.id.match_stage_6)
        TextView stage6;
        @BindView(R.id.match_name_6)
        TextView matchName6;
        @BindView(R.id.start_time_6)
        TextView startTime6;
        @BindView(R.id.odds_6)
        TextView odds6;
        @BindView(R.id.comment_6)
        TextView comment6;

        @BindView(R.id.image_7)
        ImageView image7;
        @BindView(R.id.image_status_7)
        ImageView imageStatus7;
        @BindView(R.id.odds_group_name_7)
        TextView name7;
        @BindView(R.id.match_stage_7)
        TextView stage7;
        @BindView(R.id.match_name_7)
        TextView matchName7;
        @BindView(R.id.start_time_7)
        TextView startTime7;
        @BindView(R.id.odds_7)
        TextView odds7;
        @BindView(R.id.comment_7)
        TextView comment7;

        @BindView(R.id.image_8)
        ImageView image8;
        @BindView(R.id.image_status_8)
        ImageView imageStatus8;
        @BindView(R.id.odds_group_name_8)
        TextView name8;
        @BindView(R.id.match_stage_8)
        TextView stage8;
        @BindView(R.id.match_name_8)
        TextView matchName8;
        @BindView(R.id.start_time_8)
        TextView startTime8;
        @BindView(R.id.odds_8)
        TextView odds8;
        @BindView(R.id.comment_8)
        TextView comment8;

        /**
         * Ninth panel views, passed to bindGroup8.
         */
        @BindView(R.id.image_9)
        ImageView image9;
        @BindView(R.id.image_status_9)
        ImageView imageStatus9;
        @BindView(R.id.odds_group_name_9)
        TextView name9;
        @BindView(R.id.match_stage_9)
        TextView stage9;
        @BindView(R.id.match_name_9)
        TextView matchName9;
        @BindView(R.id.start_time_9)
        TextView startTime9;
        @BindView(R.id.odds_9)
        TextView odds9;
        @BindView(R.id.comment_9)
        TextView comment9;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every field of the nine-panel layout.
         */
        ViewHolder9(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the ten-selection layout, with panels up to suffix _10.
     */
    class ViewHolder10 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        @BindView(R.id.image_4)
        ImageView image4;
        @BindView(R.id.image_status_4)
        ImageView imageStatus4;
        @BindView(R.id.odds_group_name_4)
        TextView name4;
        @BindView(R.id.match_stage_4)
        TextView stage4;
        @BindView(R.id.match_name_4)
        TextView matchName4;
        @BindView(R.id.start_time_4)
        TextView startTime4;
        @BindView(R.id.odds_4)
        TextView odds4;
        @BindView(R.id.comment_4)
        TextView comment4;

        @BindView(R.id.image_5)
        ImageView image5;
        @BindView(R.id.image_status_5)
        ImageView imageStatus5;
        @BindView(R.id.odds_group_name_5)
        TextView name5;
        @BindView(R.id.match_stage_5)
        TextView stage5;
        @BindView(R.id.match_name_5)
        TextView matchName5;
        @BindView(R.id.start_time_5)
        TextView startTime5;
        @BindView(R.id.odds_5)
        TextView odds5;
        @BindView(R.id.comment_5)
        TextView comment5;

        @BindView(R.id.image_6)
        ImageView image6;
        @BindView(R.id.image_status_6)
        ImageView imageStatus6;
        @BindView(R.id.odds_group_name_6)
        TextView name6;
        @BindView(R.id.match_stage_6)
        TextView stage6;
        @BindView(R.id.match_name_6)
        TextView matchName6;
        @BindView(R.id.start_time_6)
        TextView startTime6;
        @BindView(R.id.odds_6)
        TextView odds6;
        @BindView(R.id.comment_6)
        TextView comment6;

        @BindView(R.id.image_7)
        ImageView image7;
        @BindView(R.id.image_status_7)
        ImageView imageStatus7;
        @BindView(R.id.odds_group_name_7)
        TextView name7;
        @BindView(R.id.match_stage_7)
        TextView stage7;
        @BindView(R.id.match_name_7)
        TextView matchName7;
        @BindView(R.id.start_time_7)
        TextView startTime7;
        @BindView(R.id.odds_7)
        TextView odds7;
        @BindView(R.id.comment_7)
        TextView comment7;

        @BindView(R.id.image_8)
        ImageView image8;
        @BindView(R.id.image_status_8)
        ImageView imageStatus8;
        @BindView(R.id.odds_group_name_8)
        TextView name8;
        @BindView(R.id.match_stage_8)
        TextView stage8;
        @BindView(R.id.match_name_8)
        TextView matchName8;
        @BindView(R.id.start_time_8)
        TextView startTime8;
        @BindView(R.id.odds_8)
        TextView odds8;
        @BindView(R.id.comment_8)
        TextView comment8;

        @BindView(R.id.image_9)
        ImageView image9;
        @BindView(R.id.image_status_9)
        ImageView imageStatus9;
        @BindView(R.id.odds_group_name_9)
        TextView name9;
        @BindView(R.id.match_stage_9)
        TextView stage9;
        @BindView(R.id.match_name_9)
        TextView matchName9;
        @BindView(R.id.start_time_9)
        TextView startTime9;
        @BindView(R.id.odds_9)
        TextView odds9;
        @BindView(R.id.comment_9)
        TextView comment9;

        /**
         * Tenth panel views, passed to bindGroup9.
         */
        @BindView(R.id.image_10)
        ImageView image10;
        @BindView(R.id.image_status_10)
        ImageView imageStatus10;
        @BindView(R.id.odds_group_name_10)
        TextView name10;
        @BindView(R.id.match_stage_10)
        TextView stage10;
        @BindView(R.id.match_name_10)
        TextView matchName10;
        @BindView(R.id.start_time_10)
        TextView startTime10;
        @BindView(R.id.odds_10)
        TextView odds10;
        @BindView(R.id.comment_10)
        TextView comment10;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every field of the ten-panel layout.
         */
        ViewHolder10(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the eleven-selection layout, with panels up to suffix _11.
     */
    class ViewHolder11 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        @BindView(R.id.image_4)
        ImageView image4;
        @BindView(R.id.image_status_4)
        ImageView imageStatus4;
        @BindView(R.id.odds_group_name_4)
        TextView name4;
        @BindView(R.id.match_stage_4)
        TextView stage4;
        @BindView(R.id.match_name_4)
        TextView matchName4;
        @BindView(R.id.start_time_4)
        TextView startTime4;
        @BindView(R.id.odds_4)
        TextView odds4;
        @BindView(R.id.comment_4)
        TextView comment4;

        @BindView(R.id.image_5)
        ImageView image5;
        @BindView(R.id.image_status_5)
        ImageView imageStatus5;
        @BindView(R.id.odds_group_name_5)
        TextView name5;
        @BindView(R.id.match_stage_5)
        TextView stage5;
        @BindView(R.id.match_name_5)
        TextView matchName5;
        @BindView(R.id.start_time_5)
        TextView startTime5;
        @BindView(R.id.odds_5)
        TextView odds5;
        @BindView(R.id.comment_5)
        TextView comment5;

        @BindView(R.id.image_6)
        ImageView image6;
        @BindView(R.id.image_status_6)
        ImageView imageStatus6;
        @BindView(R.id.odds_group_name_6)
        TextView name6;
        @BindView(R.id.match_stage_6)
        TextView stage6;
        @BindView(R.id.match_name_6)
        TextView matchName6;
        @BindView(R.id.start_time_6)
        TextView startTime6;
        @BindView(R.id.odds_6)
        TextView odds6;
        @BindView(R.id.comment_6)
        TextView comment6;

        @BindView(R.id.image_7)
        ImageView image7;
        @BindView(R.id.image_status_7)
        ImageView imageStatus7;
        @BindView(R.id.odds_group_name_7)
        TextView name7;
        @BindView(R.id.match_stage_7)
        TextView stage7;
        @BindView(R.id.match_name_7)
        TextView matchName7;
        @BindView(R.id.start_time_7)
        TextView startTime7;
        @BindView(R.id.odds_7)
        TextView odds7;
        @BindView(R.id.comment_7)
        TextView comment7;

        @BindView(R.id.image_8)
        ImageView image8;
        @BindView(R.id.image_status_8)
        ImageView imageStatus8;
        @BindView(R.id.odds_group_name_8)
        TextView name8;
        @BindView(R.id.match_stage_8)
        TextView stage8;
        @BindView(R.id.match_name_8)
        TextView matchName8;
        @BindView(R.id.start_time_8)
        TextView startTime8;
        @BindView(R.id.odds_8)
        TextView odds8;
        @BindView(R.id.comment_8)
        TextView comment8;

        @BindView(R.id.image_9)
        ImageView image9;
        @BindView(R.id.image_status_9)
        ImageView imageStatus9;
        @BindView(R.id.odds_group_name_9)
        TextView name9;
        @BindView(R.id.match_stage_9)
        TextView stage9;
        @BindView(R.id.match_name_9)
        TextView matchName9;
        @BindView(R.id.start_time_9)
        TextView startTime9;
        @BindView(R.id.odds_9)
        TextView odds9;
        @BindView(R.id.comment_9)
        TextView comment9;

        @BindView(R.id.image_10)
        ImageView image10;
        @BindView(R.id.image_status_10)
        ImageView imageStatus10;
        @BindView(R.id.odds_group_name_10)
        TextView name10;
        @BindView(R.id.match_stage_10)
        TextView stage10;
        @BindView(R.id.match_name_10)
        TextView matchName10;
        @BindView(R.id.start_time_10)
        TextView startTime10;
        @BindView(R.id.odds_10)
        TextView odds10;
        @BindView(R.id.comment_10)
        TextView comment10;

        /**
         * Eleventh panel views, passed to bindGroup10.
         */
        @BindView(R.id.image_11)
        ImageView image11;
        @BindView(R.id.image_status_11)
        ImageView imageStatus11;
        @BindView(R.id.odds_group_name_11)
        TextView name11;
        @BindView(R.id.match_stage_11)
        TextView stage11;
        @BindView(R.id.match_name_11)
        TextView matchName11;
        @BindView(R.id.start_time_11)
        TextView startTime11;
        @BindView(R.id.odds_11)
        TextView odds11;
        @BindView(R.id.comment_11)
        TextView comment11;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every field of the eleven-panel layout.
         */
        ViewHolder11(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the largest layout, twelve selections with panels up to suffix _12, used only for view
     * type 12.
     */
    class ViewHolder12 extends RecyclerView.ViewHolder
    {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.stake)
        TextView stake;
        @BindView(R.id.bonus_page)
        TextView bonusPage;
        @BindView(R.id.bonus)
        TextView bonus;
        @BindView(R.id.order_number)
        AutofitTextView number;
        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.odds_group_name)
        TextView name;
        @BindView(R.id.match_stage)
        TextView stage;
        @BindView(R.id.match_name)
        TextView matchName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.odds)
        TextView odds;
        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.image_2)
        ImageView image2;
        @BindView(R.id.image_status_2)
        ImageView imageStatus2;
        @BindView(R.id.odds_group_name_2)
        TextView name2;
        @BindView(R.id.match_stage_2)
        TextView stage2;
        @BindView(R.id.match_name_2)
        TextView matchName2;
        @BindView(R.id.start_time_2)
        TextView startTime2;
        @BindView(R.id.odds_2)
        TextView odds2;
        @BindView(R.id.comment_2)
        TextView comment2;

        @BindView(R.id.image_3)
        ImageView image3;
        @BindView(R.id.image_status_3)
        ImageView imageStatus3;
        @BindView(R.id.odds_group_name_3)
        TextView name3;
        @BindView(R.id.match_stage_3)
        TextView stage3;
        @BindView(R.id.match_name_3)
        TextView matchName3;
        @BindView(R.id.start_time_3)
        TextView startTime3;
        @BindView(R.id.odds_3)
        TextView odds3;
        @BindView(R.id.comment_3)
        TextView comment3;

        @BindView(R.id.image_4)
        ImageView image4;
        @BindView(R.id.image_status_4)
        ImageView imageStatus4;
        @BindView(R.id.odds_group_name_4)
        TextView name4;
        @BindView(R.id.match_stage_4)
        TextView stage4;
        @BindView(R.id.match_name_4)
        TextView matchName4;
        @BindView(R.id.start_time_4)
        TextView startTime4;
        @BindView(R.id.odds_4)
        TextView odds4;
        @BindView(R.id.comment_4)
        TextView comment4;

        @BindView(R.id.image_5)
        ImageView image5;
        @BindView(R.id.image_status_5)
        ImageView imageStatus5;
        @BindView(R.id.odds_group_name_5)
        TextView name5;
        @BindView(R.id.match_stage_5)
        TextView stage5;
        @BindView(R.id.match_name_5)
        TextView matchName5;
        @BindView(R.id.start_time_5)
        TextView startTime5;
        @BindView(R.id.odds_5)
        TextView odds5;
        @BindView(R.id.comment_5)
        TextView comment5;

        @BindView(R.id.image_6)
        ImageView image6;
        @BindView(R.id.image_status_6)
        ImageView imageStatus6;
        @BindView(R.id.odds_group_name_6)
        TextView name6;
        @BindView(R.id.match_stage_6)
        TextView stage6;
        @BindView(R.id.match_name_6)
        TextView matchName6;
        @BindView(R.id.start_time_6)
        TextView startTime6;
        @BindView(R.id.odds_6)
        TextView odds6;
        @BindView(R.id.comment_6)
        TextView comment6;

        @BindView(R.id.image_7)
        ImageView image7;
        @BindView(R.id.image_status_7)
        ImageView imageStatus7;
        @BindView(R.id.odds_group_name_7)
        TextView name7;
        @BindView(R.id.match_stage_7)
        TextView stage7;
        @BindView(R.id.match_name_7)
        TextView matchName7;
        @BindView(R.id.start_time_7)
        TextView startTime7;
        @BindView(R.id.odds_7)
        TextView odds7;
        @BindView(R.id.comment_7)
        TextView comment7;

        @BindView(R.id.image_8)
        ImageView image8;
        @BindView(R.id.image_status_8)
        ImageView imageStatus8;
        @BindView(R.id.odds_group_name_8)
        TextView name8;
        @BindView(R.id.match_stage_8)
        TextView stage8;
        @BindView(R.id.match_name_8)
        TextView matchName8;
        @BindView(R.id.start_time_8)
        TextView startTime8;
        @BindView(R.id.odds_8)
        TextView odds8;
        @BindView(R.id.comment_8)
        TextView comment8;

        @BindView(R.id.image_9)
        ImageView image9;
        @BindView(R.id.image_status_9)
        ImageView imageStatus9;
        @BindView(R.id.odds_group_name_9)
        TextView name9;
        @BindView(R.id.match_stage_9)
        TextView stage9;
        @BindView(R.id.match_name_9)
        TextView matchName9;
        @BindView(R.id.start_time_9)
        TextView startTime9;
        @BindView(R.id.odds_9)
        TextView odds9;
        @BindView(R.id.comment_9)
        TextView comment9;

        @BindView(R.id.image_10)
        ImageView image10;
        @BindView(R.id.image_status_10)
        ImageView imageStatus10;
        @BindView(R.id.odds_group_name_10)
        TextView name10;
        @BindView(R.id.match_stage_10)
        TextView stage10;
        @BindView(R.id.match_name_10)
        TextView matchName10;
        @BindView(R.id.start_time_10)
        TextView startTime10;
        @BindView(R.id.odds_10)
        TextView odds10;
        @BindView(R.id.comment_10)
        TextView comment10;

        @BindView(R.id.image_11)
        ImageView image11;
        @BindView(R.id.image_status_11)
        ImageView imageStatus11;
        @BindView(R.id.odds_group_name_11)
        TextView name11;
        @BindView(R.id.match_stage_11)
        TextView stage11;
        @BindView(R.id.match_name_11)
        TextView matchName11;
        @BindView(R.id.start_time_11)
        TextView startTime11;
        @BindView(R.id.odds_11)
        TextView odds11;
        @BindView(R.id.comment_11)
        TextView comment11;

        /**
         * Twelfth panel views, passed to bindGroup11.
         */
        @BindView(R.id.image_12)
        ImageView image12;
        @BindView(R.id.image_status_12)
        ImageView imageStatus12;
        @BindView(R.id.odds_group_name_12)
        TextView name12;
        @BindView(R.id.match_stage_12)
        TextView stage12;
        @BindView(R.id.match_name_12)
        TextView matchName12;
        @BindView(R.id.start_time_12)
        TextView startTime12;
        @BindView(R.id.odds_12)
        TextView odds12;
        @BindView(R.id.comment_12)
        TextView comment12;

        @BindView(R.id.main_page)
        View mainPage;

        /**
         * Binds every field of the twelve-panel layout from the inflated row.
         */
        ViewHolder12(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
