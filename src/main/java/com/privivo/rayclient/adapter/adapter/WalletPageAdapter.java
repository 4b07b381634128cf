/*
 * Shows wallet records in a RecyclerView, one row per record, with a header whenever a record's
 * create message differs from the previous one. On attach, ButterKnife fills the adapter's own
 * label strings and status colors from resources, and binding reads them, so attach must come
 * before the first bind. Binding sets the row text from the record, maps trade type and status
 * codes to labels, and subscribes to clicks on the row and four of its children. Every click sends
 * the row view, tagged with its record, through a new thread and back to the main thread, then to
 * the consumer given to setClickConsumer.
 */
package com.privivo.rayclient.adapter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivo.rayclient.R;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordMsgVo;
import com.privivo.rayclient.mservice.ViewClicks;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class WalletPageAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. getItemCount treats null as empty, but binding and getItemId
     * index into it directly.
     */
    private List<WalletRecordMsgVo> records;
    /**
     * The default ignores the view, so clicks before setClickConsumer is called do nothing.
     */
    private Consumer<View> clickConsumer = WalletPageAdapter::noOpClick;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleViewHolder((ViewHolder) holder);
    }

    public WalletPageAdapter(List<WalletRecordMsgVo> records) {
        this.records = records;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Fills the string and color fields below from the RecyclerView's context. Until this
        // runs, the type and status labels are null.
        ButterKnife.bind(this , recyclerView);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public WalletPageAdapter setClickConsumer(Consumer<View> clickConsumer) {
        this.clickConsumer = clickConsumer;
        return this;
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View contentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_wallet_record_page_item, parent, false);
        return new ViewHolder(contentView);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        final WalletRecordMsgVo msgVo = records.get(position);
        // The consumer only receives the row view, so the record is stored as its tag for the
        // consumer to read back with getTag.
        holder.rootView.setTag(msgVo);
        bindCreateMessage(holder, position);
        holder.amount.setText(msgVo.getAmount());
        holder.createTime.setText(AppUtils.formatTime(msgVo.getCreatedBy()));
        bindTradeType(holder.tradeType, msgVo.getTradeType());
        bindTradeStatus(holder.tradeStatus, msgVo.getTradeStatus());

        //点击事件
        toClickStream(holder.rootView).subscribe(view -> this.onItemClick(holder, view));
        // Each child, like the row, forwards the row view, so the consumer cannot tell which part
        // was tapped.
        toClickStream(holder.amount).subscribe(view -> this.onAmountClick(holder, view));
        toClickStream(holder.createTime).subscribe(view -> this.onTimeClick(holder, view));
        toClickStream(holder.tradeType).subscribe(view -> this.onTypeClick(holder, view));
        toClickStream(holder.tradeStatus).subscribe(view -> this.onStatusClick(holder, view));
    }

    private void onItemClick(ViewHolder holder, Object view) throws Exception {
        dispatchClick(holder.rootView);
    }

    private void onAmountClick(ViewHolder holder, Object view) throws Exception {
        dispatchClick(holder.rootView);
    }

    private void onTimeClick(ViewHolder holder, Object view) throws Exception {
        dispatchClick(holder.rootView);
    }

    private void onTypeClick(ViewHolder holder, Object view) throws Exception {
        dispatchClick(holder.rootView);
    }

    private void onStatusClick(ViewHolder holder, Object view) throws Exception {
        dispatchClick(holder.rootView);
    }

    public void recycleViewHolder(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // The id is the record's hashCode, so records with equal hash codes share an id.
        return this.records.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.records == null ? 0 : this.records.size();
    }

    private Observable<Object> toClickStream(@NonNull View view) {
        return ViewClicks.clicks(view);
    }

    /**
     * Example with messages A, A, B: row 0 shows the header without a line, row 1 hides both, and
     * row 2 shows the header with the line above it. A null message on any row after the first
     * throws from equals.
     */
    private void bindCreateMessage(ViewHolder holder, int position) {
        WalletRecordMsgVo msgVo = records.get(position);
        if (position < 1) {
            holder.createMsg.setText(msgVo.getCreateMsg());
            holder.createPage.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        } else {
            WalletRecordMsgVo preVo = records.get(position - 1);
            if (msgVo.getCreateMsg().equals(preVo.getCreateMsg())) {
                holder.createPage.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.createMsg.setText(msgVo.getCreateMsg());
                holder.createPage.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindString(R.string.user_wallet_record_save)
    String mSaveStr;
    @BindString(R.string.user_wallet_record_take)
    String mTakeStr;
    @BindString(R.string.user_wallet_record_promo)
    String mPromoStr;

    /**
     * Codes "1", "2" and "5" become the save, take and promo labels. Any other code leaves the
     * view's current text, which on a recycled row is the previous record's label. A null type
     * makes the switch throw NullPointerException.
     */
    private void bindTradeType(TextView textView, String type) {
        switch (type) {
            case "1":
                textView.setText(mSaveStr);
                break;
            case "2":
                textView.setText(mTakeStr);
                break;
            case "5":
                textView.setText(mPromoStr);
                break;
            default:
                break;
        }
    }

    @BindString(R.string.user_wallet_record_status_success)
    String mSuccessStr;
    @BindColor(R.color.color_success)
    int mSuccessColor;
    @BindString(R.string.user_wallet_record_status_warning)
    String mWarningStr;
    @BindColor(R.color.color_warning)
    int mWarningColor;
    @BindString(R.string.user_wallet_record_status_process)
    String mProcessStr;
    @BindColor(R.color.color_process)
    int mProcessColor;

    /**
     * Codes "1", "2" and "3" set both the label and its color. Other codes leave the text and
     * color from the row's earlier bind, and a null status throws from the switch.
     */
    private void bindTradeStatus(TextView textView, String status) {
        switch (status) {
            case "1":
                textView.setText(mSuccessStr);
                textView.setTextColor(mSuccessColor);
                break;
            case "2":
                textView.setText(mWarningStr);
                textView.setTextColor(mWarningColor);
                break;
            case "3":
                textView.setText(mProcessStr);
                textView.setTextColor(mProcessColor);
                break;
            default:
                break;
        }
    }

    /**
     * Subscribes on a new thread and observes on the main thread, so the consumer runs on the main
     * thread later, after the current click callback has returned.
     */
    private void dispatchClick(View view) {
        Observable.just(view).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view1 -> notifyClick(view1));
    }

    /**
     * clickConsumer is read at delivery time, so a consumer set between the click and delivery is
     * the one that runs.
     */
    private void notifyClick(View view) throws Exception {
        clickConsumer.accept(view);
    }

    private static void noOpClick(View view) throws Exception {
    }

    /**
     * rootView is the whole row. It carries the record tag and is the view every click forwards.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.create_page)
        View createPage;
        @BindView(R.id.create_message)
        TextView createMsg;
        @BindView(R.id.trade_type)
        TextView tradeType;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.trade_status)
        TextView tradeStatus;

        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }
}
