/*
 * Shows one of three payment screens for a pay-order object passed in the fragment arguments: a
 * link screen that opens the payment URL in a browser, a QR screen that draws the first result
 * string as a QR code and can save it to shared pictures storage, or an info screen that lists
 * label/value rows with copy buttons and a bank logo. initViews reads the argument stored under
 * this class's simple name, keeps it in payVo, sets the title, then picks the screen from the
 * object's style. Every later handler reads the shared payVo field, so each one is wired only
 * after that chain has stored an object with a non-empty style.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindBitmap;
import butterknife.BindString;
import butterknife.BindView;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.privivo.rayclient.AppConfig;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.user.wallet.UserCreatePayVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class WalletPayContentPage extends BaseFragment {
    @BindView(R.id.main_back)
    View mMainBack;
    @BindView(R.id.navigation_message)
    TextView mMainMessage;

    @BindView(R.id.wap_page)
    View mWapPage;
    @BindView(R.id.wap_balance)
    TextView mWapBalance;
    @BindView(R.id.wap_button)
    Button mWapBtn;
    @BindView(R.id.message_service)
    TextView mMessage;

    @BindView(R.id.qrcode_page)
    View mQRPage;
    @BindView(R.id.qrcode_main)
    TextView mQRMain;
    @BindView(R.id.qrcode_image)
    ImageView mQRImage;
    @BindView(R.id.qrcode_message)
    TextView mQRMessage;
    @BindView(R.id.qrcode_button)
    Button mQRBtn;
    @BindView(R.id.qrcode_create_pay)
    TextView mQRPay;

    @BindView(R.id.info_page)
    View mInfoPage;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.info_button)
    TextView mInfoBtn;
    @BindView(R.id.info_image)
    ImageView mInfoImage;
    @BindView(R.id.info_message)
    TextView mInfoMessage;

    @BindString(R.string.user_promote_copy)
    String mCopyStr;
    @BindString(R.string.user_wallet_content_qrcode_save)
    String mSaveStr;
    @BindString(R.string.user_wallet_content_permissions)
    String mPermissionsStr;
    /**
     * Logos picked by showBankInfo's switch on the first info entry's value; the switch, not the
     * field order, decides which name maps to which bitmap.
     */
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

    /**
     * Set only by savePayVo in the initViews chain; showPayPage shows a screen only when getRes()
     * holds at least one item, so the handlers wired there can read element 0.
     */
    private UserCreatePayVo payVo;
    private UserActivity activity;
    /**
     * Full width, wrap height, aligned to the parent's bottom; one instance is reused for every
     * info row added to mContainer.
     */
    private RelativeLayout.LayoutParams itemParams;
    private Typeface typeface;
    /**
     * Filled by setQrBitmap once QR drawing finishes; it stays null until then, and saveBitmap
     * returns without writing when it is null.
     */
    private Bitmap qrBitmap;

    private RxPermissions permissions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_wallet_pay_content_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View v) {
        // The cast throws ClassCastException if the host is not a UserActivity; both onAttach
        // overloads also set this field.
        activity = (UserActivity) getActivity();
        permissions = new RxPermissions(this);
        itemParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        typeface = ResourcesCompat.getFont(context, R.font.pingfang_sc_light);

        // If the arguments are missing (requireNonNull throws) or the value is not a
        // UserCreatePayVo (the cast throws), onErrorReturn substitutes an object with an empty
        // style, which hasStyle drops, so no screen is shown and no click handlers are set.
        Observable.just(WalletPayContentPage.class.getSimpleName())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(tag -> getArgumentValue(tag))
        .map(si -> toPayVo((Serializable)si))
        .onErrorReturn(e -> permissionErrorToFalse((Throwable)e))
        .filter(pvo -> hasStyle((UserCreatePayVo)pvo))
        .doOnNext(pvo -> savePayVo((UserCreatePayVo)pvo))

        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(pvo -> setupMainView((UserCreatePayVo)pvo))

        .subscribe(pvo -> showPayPage((UserCreatePayVo)pvo))

        ;
    }

    /**
     * Throws NullPointerException when the fragment has no arguments; the error goes to
     * onErrorReturn instead of crashing.
     */
    private Serializable getArgumentValue(String tag) throws Exception {
        return Objects.requireNonNull(getArguments()).getSerializable(tag);
    }

    private static UserCreatePayVo toPayVo(Serializable si) throws Exception {
        return (UserCreatePayVo)si;
    }

    private static UserCreatePayVo permissionErrorToFalse(Throwable e) throws Exception {
        final UserCreatePayVo pvo = new UserCreatePayVo();
        pvo.setStyle("");
        return pvo;
    }

    /**
     * False for both null and "", so either style ends the chain.
     */
    private static boolean hasStyle(UserCreatePayVo pvo) throws Exception {
        return !TextUtils.isEmpty(pvo.getStyle());
    }

    private void savePayVo(UserCreatePayVo pvo) throws Exception {
        payVo = pvo;
    }
    private void setupMainView(UserCreatePayVo pvo) throws Exception {
        bindMainView();
        return;
    }

    /**
     * All three screens are hidden first, so a null or empty result list, or a style other than
     * "wap", "qrcode" or "info", leaves nothing visible under the title.
     */
    private void showPayPage(UserCreatePayVo pvo) throws Exception {
        mWapPage.setVisibility(View.GONE);
        mQRPage.setVisibility(View.GONE);
        mInfoPage.setVisibility(View.GONE);

        if (payVo.getRes() == null || payVo.getRes().size() < 1) {
            return;
        }

        switch (payVo.getStyle()) {
            case "wap": showWapPage(); break;
            case "qrcode": showQrPage(); break;
            case "info": showInfoPage(); break;
        }
        return;

    }


    /**
     * Both onAttach overloads store the host as activity and as context, so copyToClipboard and
     * saveBitmap have a context even before initViews runs.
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

    private void goBack(Object ov) throws Exception {
        activity.onBackPressed();
    }
    /**
     * The back button leaves the page through the host's back handling.
     */
    private void bindMainView() {
        // 关闭
        clickEvents(mMainBack).subscribe(this::goBack);
        // 标题
        mMainMessage.setText(payVo.getName());

        return;
    }

    private void showWapPage() {
        mWapPage.setVisibility(View.VISIBLE);
        mWapBalance.setText(payVo.getBalance());
        mWapBalance.setTypeface(typeface);

        mMessage.setVisibility(View.VISIBLE);

        mWapBtn.setOnClickListener(this::openWapLink);
        mMessage.setOnClickListener(this::onCopyClicked);
    }

    private void openWapLink(View view) {
        String toPayUrl = payVo.getRes().get(0);
        if (TextUtils.isEmpty(toPayUrl)) {
            return;
        }
        if (toPayUrl.contains("HTTPS:") || toPayUrl.contains("HTTP:")) {
            toPayUrl = toPayUrl.substring(0, 5).toLowerCase() + toPayUrl.substring(5);
        }

        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(toPayUrl));
        activity.startActivity(browseIntent);
        // The page is closed right after the browser is started, so returning to the app does not
        // show this screen again.
        activity.onBackPressed();
    }


    private void onCopyClicked(View v) {
        openService();
    }

    /**
     * ensureEach emits one Permission per entry in AppConfig.PERMISSIONS; each becomes its granted
     * flag, and contains(false) reduces them to one Boolean. Example: two permissions, one denied,
     * gives [true, false], so true is passed on and the toast is shown.
     */
    private void checkPermissions2() {
        Observable.just(WalletPayContentPage.class.getSimpleName())
        .subscribeOn(Schedulers.io())
        .compose(permissions.ensureEach(AppConfig.PERMISSIONS))
        .map(pi -> isGranted(pi))
        .contains(false)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onPermissionResult)
        ;
    }

    private static Boolean isGranted(com.tbruyelle.rxpermissions2.Permission pi) throws Exception {
        return pi.granted;
    }

    // true when at least one permission was denied
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            showToast(mPermissionsStr);
        } else {
            saveBitmap(qrBitmap);
        }
    }


    /**
     * showQrView makes the page visible, createQrBitmap encodes the first result string, the
     * bitmap is kept in qrBitmap and then displayed; an error only prints a stack trace and leaves
     * the image empty.
     */
    private void showQrPage() {
        Observable.just(payVo.getRes().get(0))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(s -> showQrView(s))

        .subscribeOn(Schedulers.io())
        .map(str -> createQrBitmap(str))
        .doOnNext(bp -> setQrBitmap((Bitmap)bp))

        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bp -> this.showQrImage((Bitmap)bp), Throwable::printStackTrace)
        ;



        // The listeners are set at once rather than after the bitmap is ready, so a save tap that
        // comes before drawing finishes finds qrBitmap null and writes nothing.
        mQRMessage.setText(payVo.getDesc());
        mQRBtn.setOnClickListener(this::onQrButtonClicked);
        mQRPay.setOnClickListener(this::onQrPayClicked);
        mQRMain.setOnClickListener(this::onQrMainClicked);
    }

    private void showQrView(String s) throws Exception {
        mQRPage.setVisibility(View.VISIBLE);
    }
    /**
     * ZXing is asked for a 190 by 190 matrix with a one-module quiet zone and UTF-8 text; the
     * bitmap takes the matrix's own width and height, and each set cell becomes an opaque black
     * pixel and each clear cell an opaque white pixel. On WriterException the method returns null.
     */
    private static Bitmap createQrBitmap(String key) throws Exception {
        Bitmap bp = null;
        Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 设置字符编码
        hintMap.put(EncodeHintType.MARGIN, 1);
        try {
            com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            com.google.zxing.common.BitMatrix martix = writer.encode(key, com.google.zxing.BarcodeFormat.QR_CODE, 190, 190, hintMap);
            int width = martix.getWidth();
            int height = martix.getHeight();
            bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bp.setPixel(x, y, martix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        } catch (WriterException ex) {
            ex.printStackTrace();
        }
        return bp;
    }
    private void setQrBitmap(Bitmap bp) throws Exception {
        qrBitmap = bp;
    }
    private void showQrImage(Bitmap bp) throws Exception {
        mQRImage.setImageBitmap(bp);
    }

    /**
     * Saving goes through the permission check first; the bitmap is written only when every
     * permission is granted.
     */
    private void onQrButtonClicked(View view) {
        checkPermissions2();
    }

    /**
     * The pay link closes only this page, while the main link below finishes the whole activity.
     */
    private void onQrPayClicked(View view) {
        activity.onBackPressed();
    }

    private void onQrMainClicked(View view) {
        activity.finish();
    }

    // QR Save
    private void saveBitmap(Bitmap bitmap) {
        // Saving needs mounted external storage and a non-null bitmap; otherwise it returns
        // silently with no toast. Files go to a save_images folder under the public Pictures
        // directory.
        String savePath;
        File filePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && bitmap != null) {
            savePath = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES).toString();
            filePath = new File(savePath + "/save_images");
            filePath.mkdirs();
        } else {
            return;
        }

        // Names are drawn from 0 to 9999, such as "image-42.jpg"; a file already holding that name
        // is deleted first, so a repeated number replaces an earlier save.
        String fileName = "image-" + (new Random().nextInt(10000)) + ".jpg";
        File file = new File(filePath, fileName);
        if(file.exists()){
            file.delete();
        }
        // A write failure is only printed; the media scan and the toast below still run.
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scan makes the file visible to gallery apps; the toast is shown now and again from
        // onScanCompleted when the scan ends.
        MediaScannerConnection.scanFile(context, new String[] { file.toString() }, null, this::onScanCompleted);
        showToast(mSaveStr);
    }

    private void onScanCompleted(String path, Uri uri) {
        showToast(mSaveStr);
    }

    /**
     * Each result line is split on the full-width colon, lines with at least two parts become
     * single-entry maps of label to value, and an empty list gets one row holding the description.
     * The first entry sets the bank name and logo, then every entry is inflated as a row and
     * appended to mContainer. Example: "Name：Value" becomes {"Name": "Value"}, "a：b：c" becomes
     * {"a": "b"}, and a line with no full-width colon is dropped.
     */
    @SuppressLint("InflateParams")
    private void showInfoPage() {
        mInfoPage.setVisibility(View.VISIBLE);
        mMessage.setVisibility(View.VISIBLE);


        Observable.fromIterable(payVo.getRes())
        .subscribeOn(Schedulers.io())
        .map(WalletPayContentPage::splitLine)
        .filter(WalletPayContentPage::hasSeparator)
        .map(WalletPayContentPage::toEntry)
        .toList()
        .doOnSuccess(this::ensureEntry)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess(this::showFirstEntry)
        .flatMapObservable(Observable::fromIterable)
        .map(this::createInfoRow)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::addInfoRow);


        mInfoBtn.setOnClickListener(this::onInfoBackClick);
        mMessage.setOnClickListener(this::onInfoMessageClick);
        return;
    }

    /**
     * Splits on the full-width colon, not the ASCII ':', so lines using ':' stay whole and are
     * filtered out.
     */
    private static String[] splitLine(String line) throws Exception {
        return line.split("：");
    }
    private static boolean hasSeparator(String[] kv) throws Exception {
        return kv.length > 1;
    }
    private static HashMap<String, Object> toEntry(String[] kv) throws Exception {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put(kv[0], kv.length > 1 ? kv[1] : kv[0]);
        return entry;
    }
    /**
     * Guarantees at least one row: with no usable lines the description becomes a label with an
     * empty value, which hides its value and copy button.
     */
    private void ensureEntry(List<HashMap<String, Object>> entries) throws Exception {
        if (entries.size() < 1) {
            HashMap<String, Object> entry = new HashMap<>();
            entry.put(payVo.getDesc(), "");
            entries.add(entry);
        }
    }
    /**
     * Because ensureEntry ran first, the list always has an entry here; for the description
     * fallback the value is "", so showBankInfo hides the logo.
     */
    private void showFirstEntry(List<HashMap<String, Object>> entries) throws Exception {
        if (entries.size() > 0) {
            showBankInfo(entries.get(0));
        }
    }
    /**
     * Each entry has one key, so the loop runs once per row; the value is stored as the copy
     * view's tag so its click copies that value, and an empty value hides both the value text and
     * the copy button.
     */
    private View createInfoRow(HashMap<String, Object> entry) throws Exception {
        View infoContainer = getLayoutInflater().inflate(R.layout.fragment_user_wallet_pay_content_container, null);
        TextView name = infoContainer.findViewById(R.id.name);
        TextView message = infoContainer.findViewById(R.id.message);
        TextView copy = infoContainer.findViewById(R.id.copy);
        for (String k : entry.keySet()) {
            Object v = entry.get(k);
            String vstr = String.valueOf(v);
            name.setText(String.valueOf(k));
            message.setText(vstr);
            copy.setTag(vstr);
            copy.setOnClickListener(view -> onInfoCopyClick(copy, view));

            if (TextUtils.isEmpty(vstr)) {
                message.setVisibility(View.GONE);
                copy.setVisibility(View.GONE);
            }
        }
        return infoContainer;
    }

    /**
     * Reads the tag of the view passed as message, which createInfoRow sets to the row's value.
     */
    private void onInfoCopyClick(TextView message, View view) {
        copyToClipboard((String)message.getTag());
    }
    private void addInfoRow(View view) throws Exception {
        mContainer.addView(view, itemParams);
    }
    private void onInfoBackClick(View view) {
        activity.onBackPressed();
    }
    private void onInfoMessageClick(View view) {
        openService();
    }

    /**
     * Copies the value as plain text with a null label; the toast is shown only when the clipboard
     * service was obtained.
     */
    private void copyToClipboard(String value) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            ClipData clipData = ClipData.newPlainText(null, value);
            manager.setPrimaryClip(clipData);
            showToast(mCopyStr);
        }

    }

    /**
     * Takes the value of the last key, which for the single-key maps built here is the only value.
     * The text is always shown; the logo is picked by an exact string match, and any name not
     * listed, including "", hides the image.
     */
    private void showBankInfo(HashMap<String, Object> bankInfo) {
        String bankName = "";
        for (String key: bankInfo.keySet()) {
            bankName = String.valueOf(bankInfo.get(key));
        }
        mInfoMessage.setText(bankName);
        mInfoImage.setVisibility(View.VISIBLE);
        switch (bankName) {
            case "农业银行": mInfoImage.setImageBitmap(mABCBp); return;
            case "工商银行": mInfoImage.setImageBitmap(mICBCBp); return;
            case "招商银行": mInfoImage.setImageBitmap(mCMBBp); return;
            case "建设银行": mInfoImage.setImageBitmap(mCCBBp); return;
            case "交通银行": mInfoImage.setImageBitmap(mBOCOBp); return;
            case "中国银行": mInfoImage.setImageBitmap(mBOCBp); return;
            case "中信银行": mInfoImage.setImageBitmap(mECITICBp); return;
            case "兴业银行": mInfoImage.setImageBitmap(mCIBBp); return;
            case "光大银行": mInfoImage.setImageBitmap(mCEBBp); return;
            case "浦发银行": mInfoImage.setImageBitmap(mSPDBBp); return;
            case "华夏银行": mInfoImage.setImageBitmap(mHXBBp); return;
            case "民生银行": mInfoImage.setImageBitmap(mCMBCBp); return;
            case "平安银行": mInfoImage.setImageBitmap(mPABBp); return;
            case "广发银行": mInfoImage.setImageBitmap(mCGBBp); return;
            case "东亚银行": mInfoImage.setImageBitmap(mHKBEABp); return;
            case "渤海银行": mInfoImage.setImageBitmap(mCBHBBp); return;
            case "邮政银行": mInfoImage.setImageBitmap(mPSBCBp); return;
            case "徽商银行": mInfoImage.setImageBitmap(mHSBBp); return;
            case "北京银行": mInfoImage.setImageBitmap(mBOBBp); return;
            case "宁波银行": mInfoImage.setImageBitmap(mNBCBBp); return;
            case "上海银行": mInfoImage.setImageBitmap(mBOSBp); return;
            case "南京银行": mInfoImage.setImageBitmap(mNJCBBp); return;
            case "长沙银行": mInfoImage.setImageBitmap(mCSCBBp); return;
            case "上海农商银行": mInfoImage.setImageBitmap(mSRCBBp); return;
            case "北京农商银行": mInfoImage.setImageBitmap(mBRCBBp); return;
            case "杭州银行": mInfoImage.setImageBitmap(mHCCBBp); return;
            case "绵阳市商业银行": mInfoImage.setImageBitmap(mMCCBBp); return;
            default: mInfoImage.setVisibility(View.GONE); return;
        }
    }


}
