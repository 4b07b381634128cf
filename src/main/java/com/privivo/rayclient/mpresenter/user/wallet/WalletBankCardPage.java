/*
 * Lets the user choose a bank and enter a card number, then submits the pair. initViews loads the
 * bank list once into banks; the dialog sets selectedBank, and the confirm button is enabled only
 * while a bank is picked and the number field is non-empty. The camera path first asks for the
 * camera permission, takes a thumbnail photo and posts it as a Base64 JPEG; a readable reply fills
 * the number field. Submitting captures the number, posts it with the bank id, and only a reply
 * with code "0" changes the stored list.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.BankPageDialog;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.wallet.UserBankCardMsgVo;
import com.privivo.rayclient.model.user.wallet.UserBankMsgVo;
import com.privivo.rayclient.model.user.wallet.UserBankStore;
import com.privivo.rayclient.model.user.wallet.UserBankStoreVo;
import com.privivo.rayclient.model.user.wallet.UserBankVo;
import com.privivo.rayclient.model.user.wallet.UserOcrVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Binds a bank card: the bank picked from the server's list and the card number, typed or read
 * from a photo by the server. The new card goes to the server and to UserBankStore, then Back
 * returns to WalletBankPage.
 */
public class WalletBankCardPage extends BaseFragment {
    View mContent;
    View mMainBack;
    TextView mMainMessage;
    View mMainPage;
    TextView mBankName;
    TextView mBankMsg;
    EditText mBankNumber;
    ImageView mBankCamera;
    View mBankLine;
    EditText mBankBank;
    ImageView mBankImage;
    Button mConfirmBtn;
    Drawable mChooseStyle;
    Drawable mBrokenStyle;
    int mTextColor;
    int mHintColor;
    int mProcessColor;
    int mCalculatorColor;
    String mBankCardStr;
    String mBankSelectStr;
    String mPermissionsStr;

    /**
     * Request code for the camera intent; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int TAKE_PHOTO = 1;

    private UserActivity activity;
    private ApiService service;
    private UserInfoVo userInfo;
    /**
     * Locally stored list of bound cards; a successful bind appends to it and saves the whole
     * store again.
     */
    private UserBankStoreVo bankStore;
    /**
     * Filled by storeBanks from the server list; the dialog gets whatever it holds when opened, so
     * it is empty while the request is pending or after it failed.
     */
    private List<UserBankCardMsgVo> banks;
    /**
     * Null until a bank is picked; submitCard dereferences it and relies on the confirm button
     * staying disabled until it is set.
     */
    private UserBankCardMsgVo selectedBank;
    private int defaultLineColor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_bank_card_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        activity = (UserActivity) getActivity();
        service = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        bankStore = UserBankStore.subscribe(context);
        // Guarantees a list, so onCardBound can append without a null check.
        if (bankStore.getMsgVos() == null) {
            bankStore.setMsgVos(new ArrayList<>());
        }
        banks = new ArrayList<>();
        // Underline colour while the number field is unfocused.
        defaultLineColor = Color.parseColor("#252F44");

        mContent.setOnClickListener(view -> AppUtils.hideKeyboard(activity, mContent));
        mMainPage.setOnClickListener(view -> AppUtils.hideKeyboard(activity, mMainPage));
        clickEvents(mMainBack).subscribe(o -> activity.onBackPressed());
        mMainMessage.setText(mBankCardStr);

        mBankNumber.setOnFocusChangeListener(this::onNumberFocusChanged);
        textChanges(mBankNumber).subscribe(text -> refreshConfirmState());
        clickEvents(mBankBank).subscribe(o -> showBankDialog());
        clickEvents(mBankImage).subscribe(o -> showBankDialog());
        clickEvents(mBankCamera).subscribe(o -> checkCamera());
        clickEvents(mConfirmBtn).subscribe(o -> submitCard());
        AppUtils.showKeyboard(context, mBankNumber);

        loadBanks();
    }

    /**
     * Both attach overloads store the host as UserActivity along with the context; the cast throws
     * if any other activity hosts the page.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (UserActivity) activity;
        this.context = activity;
    }

    /**
     * Focus gained gives the label mProcessColor and the underline mCalculatorColor; focus lost
     * restores mTextColor and the default line colour.
     */
    private void onNumberFocusChanged(View view, boolean focused) {
        mBankMsg.setTextColor(focused ? mProcessColor : mTextColor);
        mBankLine.setBackgroundColor(focused ? mCalculatorColor : defaultLineColor);
    }

    //银行列表
    private void loadBanks() {
        // Without a network nothing is requested and banks stays empty for the page's lifetime.
        if (!checkNetwork()) return;
        // doOnNext lets handleResponseCode see every reply, but filter passes only result "0" on
        // to storeBanks; request errors are only printed.
        Observable.just(userInfo.getToken())
                .subscribeOn(Schedulers.newThread())
                .flatMap(service::getBanks)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(vo -> handleResponseCode(vo.getResult(), vo.getMessage()))
                .filter(vo -> "0".equals(vo.getResult()))
                .subscribe(this::storeBanks, Throwable::printStackTrace);
    }

    private void storeBanks(UserBankVo bankVo) {
        // Each server bank becomes a card item with id, name and abbreviation but no number; items
        // are appended to whatever banks already holds.
        for (UserBankMsgVo bank : bankVo.getMsgVos()) {
            UserBankCardMsgVo item = new UserBankCardMsgVo();
            item.setBankId(bank.getBankId());
            item.setBankName(bank.getBankName());
            item.setBankAbbr(bank.getBankAbbr());
            banks.add(item);
        }
    }

    private void showBankDialog() {
        AppUtils.hideKeyboard(activity, mBankBank);
        // requireNonNull throws if the page is no longer attached when the click arrives.
        BankPageDialog.newInstance(mBankSelectStr, banks)
                .setSelectAction(this::onBankPicked)
                .show(Objects.requireNonNull(getFragmentManager()), "");
    }

    private void onBankPicked(BankPageDialog.BankPageData data) {
        // The pick callback closes the dialog itself before recording the bank.
        data.dialog.dismiss();
        selectedBank = data.selectedCard;
        mBankBank.setText(selectedBank.getBankName());
        refreshConfirmState();
    }

    //卡号与银行都有时才可提交
    private void refreshConfirmState() {
        // Example: a bank picked and "6222" typed gives ready, so the button is enabled with
        // mChooseStyle and white text; clearing the field disables it with mBrokenStyle and
        // mHintColor text.
        boolean ready = selectedBank != null && !TextUtils.isEmpty(readText(mBankNumber));
        AppUtils.setEnabled(ready, mConfirmBtn);
        AppUtils.setBackground(ready ? mChooseStyle : mBrokenStyle, mConfirmBtn);
        mConfirmBtn.setTextColor(ready ? Color.WHITE : mHintColor);
    }

    //拍照识别卡号: 先要相机权限
    private void checkCamera() {
        // The emitted string only starts the chain; ensureEach emits one result per requested
        // permission, and contains(false) yields true if any was refused, which onCameraPermission
        // receives as denied.
        Observable.just(WalletBankCardPage.class.getSimpleName())
                .compose(new RxPermissions(this).ensureEach(Manifest.permission.CAMERA))
                .map(permission -> permission.granted)
                .contains(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCameraPermission);
    }

    private void onCameraPermission(Boolean denied) {
        if (denied) {
            showToast(mPermissionsStr);
        } else {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap in the
            // "data" extra, which onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but a successful TAKE_PHOTO result carrying a Bitmap is dropped silently.
        if (requestCode != TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null
                || !(data.getParcelableExtra("data") instanceof Bitmap)) {
            return;
        }
        // The photo is compressed to JPEG at quality 90 and Base64-encoded without line breaks,
        // then sent as the image field; the reply is observed on the main thread for onCardRead.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        service.readBankCard(userInfo.getToken(), Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCardRead, Throwable::printStackTrace);
    }

    private void onCardRead(UserOcrVo ocrVo) {
        // Setting the text fires textChanges, so the confirm state refreshes without an explicit
        // call; any other reply only shows the server's message.
        if ("0".equals(ocrVo.getResult()) && ocrVo.getMsgVo() != null) {
            mBankNumber.setText(ocrVo.getMsgVo().getBankCardNumber());
        } else {
            showToast(ocrVo.getMessage());
        }
    }

    //绑定银行卡
    private void submitCard() {
        if (!checkNetwork()) return;
        AppUtils.hideKeyboard(activity, mConfirmBtn);
        activity.applyStatusBarStyle();
        // The number is captured before the request, so the stored card holds exactly what was
        // sent even if the field changes meanwhile.
        String number = readText(mBankNumber);
        service.bindBankCard(userInfo.getToken(), selectedBank.getBankId(), number, userInfo.getDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCardBound(response, number), error -> {
                    activity.hideLoading();
                    error.printStackTrace();
                });
    }

    private void onCardBound(ApiService.ApiResponse response, String number) {
        activity.hideLoading();
        // Any code but "0", including "99" for a failed request, shows the message with a back
        // label; nothing is stored and the page stays open.
        if (!"0".equals(response.code)) {
            showErrorDialog(response.message, getString(R.string.back));
            return;
        }
        // The new entry copies the picked bank's id, name and abbreviation plus the number that
        // was sent.
        UserBankCardMsgVo card = new UserBankCardMsgVo();
        card.setBankId(selectedBank.getBankId());
        card.setBankName(selectedBank.getBankName());
        card.setBankAbbr(selectedBank.getBankAbbr());
        card.setBankCardNumber(number);
        bankStore.getMsgVos().add(card);
        // The whole store is saved after the append, and only then does the page leave through
        // onBackPressed.
        UserBankStore.subscribe(context, bankStore);
        activity.onBackPressed();
    }
}
