package com.privivo.rayclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.WrapContentManager;
import com.privivo.rayclient.model.user.wallet.UserBankCardMsgVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Bottom-sheet style dialog listing bank cards. Picking a card stores it in BankPageData and
 * passes that data to the select callback. Closing the dialog passes the same data to the dismiss
 * callback.
 */
public class BankPageDialog extends BaseDialog {

    @BindView(R.id.content)
    View mContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTitle;

    @BindString(R.string.user_wallet_bank_card)
    String mBankCardStr;
    @BindBitmap(R.mipmap.user_bank_29)
    Bitmap mICBCBp;
    @BindBitmap(R.mipmap.user_bank_30)
    Bitmap mCCBBp;
    @BindBitmap(R.mipmap.user_bank_31)
    Bitmap mABCBp;
    @BindBitmap(R.mipmap.user_bank_32)
    Bitmap mCMBBp;
    @BindBitmap(R.mipmap.user_bank_33)
    Bitmap mCMBCBp;
    @BindBitmap(R.mipmap.user_bank_34)
    Bitmap mBOCOBp;
    @BindBitmap(R.mipmap.user_bank_35)
    Bitmap mPSBCBp;
    @BindBitmap(R.mipmap.user_bank_36)
    Bitmap mBOCBp;
    @BindBitmap(R.mipmap.user_bank_37)
    Bitmap mCIBBp;
    @BindBitmap(R.mipmap.user_bank_38)
    Bitmap mCEBBp;
    @BindBitmap(R.mipmap.user_bank_39)
    Bitmap mPABBp;
    @BindBitmap(R.mipmap.user_bank_40)
    Bitmap mBOBBp;
    @BindBitmap(R.mipmap.user_bank_41)
    Bitmap mECITICBp;
    @BindBitmap(R.mipmap.user_bank_42)
    Bitmap mCGBBp;
    @BindBitmap(R.mipmap.user_bank_43)
    Bitmap mSPDBBp;
    @BindBitmap(R.mipmap.user_bank_44)
    Bitmap mBOSBp;
    @BindBitmap(R.mipmap.user_bank_45)
    Bitmap mNBCBBp;
    @BindBitmap(R.mipmap.user_bank_46)
    Bitmap mHKBEABp;
    @BindBitmap(R.mipmap.user_bank_47)
    Bitmap mMCCBBp;
    @BindBitmap(R.mipmap.user_bank_48)
    Bitmap mCBHBBp;
    @BindBitmap(R.mipmap.user_bank_49)
    Bitmap mNJCBBp;
    @BindBitmap(R.mipmap.user_bank_50)
    Bitmap mBRCBBp;
    @BindBitmap(R.mipmap.user_bank_51)
    Bitmap mHCCBBp;
    @BindBitmap(R.mipmap.user_bank_52)
    Bitmap mSRCBBp;
    @BindBitmap(R.mipmap.user_bank_53)
    Bitmap mHXBBp;
    @BindBitmap(R.mipmap.user_bank_54)
    Bitmap mCSCBBp;
    @BindBitmap(R.mipmap.user_bank_60)
    Bitmap mHSBBp;

    @BindColor(R.color.color_white_hint)
    int mHintColor;
    @BindColor(R.color.color_text)
    int mTextColor;

    private BankPageData data;
    private RecyclerViewAdapter adapter;
    private List<UserBankCardMsgVo> bankCards;

    /**
     * Defaults to a no-op so onDismiss can always call a callback. pendingSelectAction has no
     * default, so setSelectAction must be called before any card is tapped.
     */
    private Consumer<BankPageData> dismissAction = BankPageDialog::noOp;
    private Consumer<BankPageData> pendingSelectAction;

    public BankPageDialog setSelectAction(final Consumer<BankPageData> action) {
        pendingSelectAction = action;
        return this;
    }

    public BankPageDialog setDismissAction(final Consumer<BankPageData> action) {
        dismissAction = action;
        return this;
    }

    /**
     * The title and card list are also kept in the arguments Bundle, so a dialog recreated by the
     * system can rebuild data from them.
     */
    public static BankPageDialog newInstance(final String title, final List<UserBankCardMsgVo> cards) {
        final BankPageDialog dialog = new BankPageDialog();
        dialog.setCancelable(true);
        dialog.data = new BankPageData();
        dialog.data.title = title;
        dialog.data.bankCards = cards;
        // BankPageData keeps a reference back to this dialog so callbacks can reach it, for
        // example to dismiss it.
        dialog.data.dialog = dialog;
        final Bundle args = new Bundle();
        args.putString("title", title);
        // The caller's list itself, as data holds it: it is saved with what it holds by then.
        args.putSerializable("cards", (ArrayList<UserBankCardMsgVo>) cards);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        final ViewGroup.LayoutParams params = mContent.getLayoutParams();
        final WindowManager wm = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(metrics);
        params.width = metrics.widthPixels;
        // Full screen width and 54% of the screen height, e.g. 1920 px tall gives 1036 px.
        params.height = (int) (metrics.heightPixels * 0.54D);
        mContent.setLayoutParams(params);

        if (data == null) {
            final Bundle args = Objects.requireNonNull(getArguments());
            data = new BankPageData();
            data.title = args.getString("title");
            data.bankCards = (List<UserBankCardMsgVo>) args.getSerializable("cards");
            data.dialog = this;
        }
        mTitle.setText(data.title);
        bankCards = new ArrayList<>();
        // Works on a copy, so later changes to the caller's list do not reach the adapter.
        // data.bankCards must not be null here.
        bankCards.addAll(data.bankCards);

        configureWindow();
        setupRecyclerView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        adapter = null;
        // Detaching the adapter lets the RecyclerView release it. mRecyclerView is null after this
        // point.
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismiss callback is posted to the main thread and receives data, including
        // selectedCard if a card was picked.
        Observable.just(dismissAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchDismiss);
    }

    private void dispatchDismiss(Consumer<BankPageData> callback) throws Exception {
        callback.accept(data);
    }

    private void configureWindow() {
        if (dialog.getWindow() == null) {
            return;
        }
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void setupRecyclerView() {
        adapter = new RecyclerViewAdapter();
        mRecyclerView.setHasFixedSize(true);
        // WrapContentManager is used because the list sits inside a fixed-height container.
        mRecyclerView.setLayoutManager(new WrapContentManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setLayoutAnimation(new LayoutAnimationController(animationSet, 0F));
        // The cache holds up to 30 off-screen rows so they are not rebound while scrolling.
        mRecyclerView.setItemViewCacheSize(30);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The card comes from the row's tag, which bindItem sets before any click listener is
     * attached.
     */
    private void onCardClick(final RecyclerViewAdapter.ViewHolder holder) {
        Observable.just((UserBankCardMsgVo) holder.rootView.getTag())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setSelectedCard)
                .subscribe(this::dispatchSelect);
    }

    /**
     * selectedCard is set before the select callback runs, so the callback sees the chosen card.
     */
    private void setSelectedCard(final UserBankCardMsgVo card) throws Exception {
        data.selectedCard = card;
    }

    private void dispatchSelect(final UserBankCardMsgVo card) throws Exception {
        Observable.just(pendingSelectAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::acceptSelection);
    }

    private void acceptSelection(final Consumer<BankPageData> callback) throws Exception {
        callback.accept(data);
    }

    /**
     * Empty abbreviations and unknown ones hide the logo and show the spacer instead. The "404"
     * value keeps whatever image the layout already has.
     */
    private void bindBankImage(final RecyclerViewAdapter.ViewHolder holder) {
        final UserBankCardMsgVo card = (UserBankCardMsgVo) holder.rootView.getTag();

        if (TextUtils.isEmpty(card.getBankAbbr())) {
            holder.image.setVisibility(View.GONE);
            holder.space.setVisibility(View.VISIBLE);
            return;
        }

        // Each abbreviation maps to the logo bitmap bound from resources in the field list above.
        switch (card.getBankAbbr()) {
            case "ICBC":
                holder.image.setImageBitmap(mICBCBp);
                break;
            case "CCB":
                holder.image.setImageBitmap(mCCBBp);
                break;
            case "ABC":
                holder.image.setImageBitmap(mABCBp);
                break;
            case "CMB":
                holder.image.setImageBitmap(mCMBBp);
                break;
            case "CMBC":
                holder.image.setImageBitmap(mCMBCBp);
                break;
            case "BOCO":
                holder.image.setImageBitmap(mBOCOBp);
                break;
            case "PSBC":
                holder.image.setImageBitmap(mPSBCBp);
                break;
            case "BOC":
                holder.image.setImageBitmap(mBOCBp);
                break;
            case "CIB":
                holder.image.setImageBitmap(mCIBBp);
                break;
            case "PAB":
                holder.image.setImageBitmap(mPABBp);
                break;
            case "CEB":
                holder.image.setImageBitmap(mCEBBp);
                break;
            case "BOB":
                holder.image.setImageBitmap(mBOBBp);
                break;
            case "ECITIC":
                holder.image.setImageBitmap(mECITICBp);
                break;
            case "CGB":
                holder.image.setImageBitmap(mCGBBp);
                break;
            case "SPDB":
                holder.image.setImageBitmap(mSPDBBp);
                break;
            case "BOS":
                holder.image.setImageBitmap(mBOSBp);
                break;
            case "NBCB":
                holder.image.setImageBitmap(mNBCBBp);
                break;
            case "HKBEA":
                holder.image.setImageBitmap(mHKBEABp);
                break;
            case "MCCB":
                holder.image.setImageBitmap(mMCCBBp);
                break;
            case "CBHB":
                holder.image.setImageBitmap(mCBHBBp);
                break;
            case "NJCB":
                holder.image.setImageBitmap(mNJCBBp);
                break;
            case "BRCB":
                holder.image.setImageBitmap(mBRCBBp);
                break;
            case "HCCB":
                holder.image.setImageBitmap(mHCCBBp);
                break;
            case "SRCB":
                holder.image.setImageBitmap(mSRCBBp);
                break;
            case "HXB":
                holder.image.setImageBitmap(mHXBBp);
                break;
            case "CSCB":
                holder.image.setImageBitmap(mCSCBBp);
                break;
            case "HSB":
                holder.image.setImageBitmap(mHSBBp);
                break;
            case "404":
                break;
            default:
                holder.image.setVisibility(View.GONE);
                holder.space.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_user_bank_page;
    }

    class RecyclerViewAdapter extends RecyclerView.Adapter {

        @Override
        @SuppressLint("CheckResult")
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createItemViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_user_bank_page_item, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("CheckResult")
        public void bindItem(@NonNull final ViewHolder holder, int position) {
            final UserBankCardMsgVo card = bankCards.get(position);
            holder.text.setText(card.getBankName());
            // The row whose bank name equals the "bank card" string is shown in the hint color.
            // All other rows use the normal text color.
            holder.text.setTextColor(mBankCardStr.equals(card.getBankName()) ? mHintColor : mTextColor);
            // The spacer is reset on every bind because recycled rows may still have it visible
            // from an earlier item.
            holder.space.setVisibility(View.GONE);
            holder.rootView.setTag(card);

            bindBankImage(holder);

            // Every bind adds a new subscription to the text view and the row, and both of them
            // lead to the same card click.
            animateOnClick(holder.text)
                    .subscribe(view -> onTextClick(holder, view));
            animateOnClick(holder.rootView)
                    .subscribe(item -> onCardClick(holder, item));
        }

        private void onTextClick(final ViewHolder holder, Object item) throws Exception {
            BankPageDialog.this.onCardClick(holder);
        }

        private void onCardClick(final ViewHolder holder, Object item) throws Exception {
            BankPageDialog.this.onCardClick(holder);
        }

        @Override
        public int getItemCount() {
            // Returns 0 until initView has filled the list.
            return bankCards == null ? 0 : bankCards.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            View rootView;

            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.text)
            TextView text;
            @BindView(R.id.space)
            View space;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                rootView = itemView;
            }
        }
    }

    /**
     * Result passed to both callbacks. title and bankCards are package-private and are only set by
     * newInstance, or from its arguments after a recreation.
     */
    public static class BankPageData {
        public UserBankCardMsgVo selectedCard;
        String title;
        List<UserBankCardMsgVo> bankCards;
        public BankPageDialog dialog;
    }

    private static void noOp(final BankPageData data) throws Exception {
        // do nothing
    }
}
