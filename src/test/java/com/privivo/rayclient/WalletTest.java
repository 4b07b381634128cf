package com.privivo.rayclient;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privivo.rayclient.adapter.BankPageDialog;
import com.privivo.rayclient.adapter.ContentDialog;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.wallet.UserBankCardMsgVo;
import com.privivo.rayclient.model.user.wallet.UserBankStore;
import com.privivo.rayclient.model.user.wallet.UserBankStoreVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mpresenter.user.wallet.WalletBankCardPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletBankPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletPayContentPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletPayPage;
import com.privivo.rayclient.mpresenter.user.wallet.record.WalletRecordDetailPage;
import com.privivo.rayclient.mservice.ApiService;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.State;
import standin.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet jobs of a new user, from the user area's balance row, against the stand-in server:
 * see the wallet, deposit, bind a card, withdraw, read the records; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private State.Account account;

    /** A new user, signed in as LoginPage does. */
    @Before
    public void newUser() {
        account = UiDriver.server().state.accounts.get(UiDriver.signInNewUser().getUsername());
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void seeTheWallet() {
        bindCardEarlier();
        UserActivity activity = openWallet();
        assertTrue(UiDriver.showsText(activity, "1000.00"));
        for (String name : Arrays.asList("支付宝", "微信支付", "网银支付", "充值卡")) assertTrue(UiDriver.showsText(activity, name));
        UiDriver.screenshot(activity, "wallet");

        UiDriver.click(activity, R.id.button_withdrawal);
        UiDriver.waitUntil("the withdrawal page", () -> page(activity) instanceof WalletBankPage);
        assertTrue(UiDriver.showsText(activity, "工商银行 (1234)"));
    }

    @Test
    public void depositByBankTransfer() {
        UserActivity activity = openPayType("网银支付");
        UiDriver.type(activity, R.id.input_payername, "张三");
        UiDriver.type(activity, R.id.input_amount, "200");
        UiDriver.click(activity, R.id.bank_bank);
        pick(activity, "宁波银行");
        assertTrue(activity.findViewById(R.id.button_confirm).isEnabled());
        UiDriver.screenshot(activity, "wallet-pay");

        UiDriver.click(activity, R.id.button_confirm);
        UiDriver.waitUntil("the transfer info", () -> UiDriver.showsText(activity, "6222000000000000000"));
        assertTrue(page(activity) instanceof WalletPayContentPage);
        assertTrue(UiDriver.showsText(activity, "金额") && UiDriver.showsText(activity, "宁波银行"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_image).getVisibility());
        UiDriver.screenshot(activity, "wallet-pay-info");
        State.Record deposit = account.records.get(0);
        assertEquals(Arrays.asList("1", "200", "3"), Arrays.asList(deposit.tradeType, deposit.amount, deposit.tradeStatus));
    }

    @Test
    public void depositByQrCodeAndSaveIt() {
        UserActivity activity = openPayType("支付宝");
        UiDriver.type(activity, R.id.input_amount, "100");
        UiDriver.click(activity, R.id.button_confirm);
        UiDriver.waitUntil("the QR code", () -> page(activity) instanceof WalletPayContentPage
                && UiDriver.showsText(activity, "扫码支付 100 元"));
        UiDriver.settle(300);
        UiDriver.screenshot(activity, "wallet-pay-qrcode");

        UiDriver.click(activity, R.id.qrcode_button);
        UiDriver.waitUntil("the refusal", () -> "Permission denied".equals(ShadowToast.getTextOfLatestToast()));
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UiDriver.click(activity, R.id.qrcode_button);
        UiDriver.waitUntil("the saved image", () -> savedImages().length == 1);
    }

    @Test
    public void depositThroughWapOpensTheBrowser() {
        UserActivity activity = openPayType("微信支付");
        UiDriver.waitUntil("the amount tiles", () -> UiDriver.showsText(activity, "5000"));
        tapText(activity.getWindow().getDecorView(), "500");
        UiDriver.click(activity, R.id.button_confirm);
        UiDriver.waitUntil("the pay page in the browser", activity::isFinishing);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("&amount=500"));
    }

    @Test
    public void bindABankCard() {
        UserActivity activity = openWallet();
        UiDriver.click(activity, R.id.button_withdrawal);
        UiDriver.waitUntil("the card page", () -> page(activity) instanceof WalletBankCardPage);
        UiDriver.click(activity, R.id.bank_camera);
        UiDriver.waitUntil("the camera refusal", () -> "Permission denied".equals(ShadowToast.getTextOfLatestToast()));

        UiDriver.type(activity, R.id.bank_number, "6217000000005678");
        assertFalse(activity.findViewById(R.id.button_confirm).isEnabled());
        // With the camera allowed, the photo goes to the card reading, which refuses it here; the typed number stays.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UiDriver.click(activity, R.id.bank_camera);
        ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
        UiDriver.waitUntil("the camera", () -> (camera[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera[0].intent.getAction());
        shadowOf(activity).receiveResult(camera[0].intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888)));
        UiDriver.waitUntil("the card reading's answer", () -> "无法识别卡号，请手动输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6217000000005678", ((TextView) activity.findViewById(R.id.bank_number)).getText().toString());
        UiDriver.waitUntil("the bank list", () -> {
            UiDriver.click(activity, R.id.bank_bank);
            return dialogShows(activity, BankPageDialog.class, "建设银行");
        });
        pick(activity, "建设银行");
        UiDriver.screenshot(activity, "wallet-bank-card");
        UiDriver.click(activity, R.id.button_confirm);

        UiDriver.waitUntil("the page to close", activity::isFinishing);
        assertEquals("6217000000005678", account.cards.get(0).getBankCardNumber());
        assertEquals("建设银行", UserBankStore.subscribe(app).getMsgVos().get(0).getBankName());
        UserActivity again = openWallet();
        UiDriver.click(again, R.id.button_withdrawal);
        UiDriver.waitUntil("the withdrawal page", () -> page(again) instanceof WalletBankPage);
        assertTrue(UiDriver.showsText(again, "建设银行 (5678)"));
    }

    /** The bank list shows again when the system recreates the screen, as after a rotation. */
    @Test
    public void bankListShowsAgainAfterTheScreenIsRecreated() {
        UserActivity activity = openWallet();
        UiDriver.click(activity, R.id.button_withdrawal);
        UiDriver.waitUntil("the card page", () -> page(activity) instanceof WalletBankCardPage);
        UiDriver.waitUntil("the bank list", () -> {
            // A list opened before the banks arrived stays empty: close it and tap again.
            if (dialog(activity, BankPageDialog.class) != null) dialog(activity, BankPageDialog.class).dismissAllowingStateLoss();
            UiDriver.click(activity, R.id.bank_bank);
            return dialogShows(activity, BankPageDialog.class, "建设银行");
        });
        UserActivity restored = UiDriver.recreate(activity);
        UiDriver.waitUntil("the bank list again", () -> dialogShows(restored, BankPageDialog.class, "建设银行"));
    }

    @Test
    public void withdrawToACard() {
        UserActivity activity = openWithdrawal();
        UiDriver.type(activity, R.id.bank_amount, "300");
        UiDriver.screenshot(activity, "wallet-bank");
        UiDriver.click(activity, R.id.button_confirm);
        UiDriver.waitUntil("the success dialog", () -> dialogShows(activity, ContentDialog.class, "Withdrawal submitted"));
        UiDriver.waitUntil("the return", activity::isFinishing);
        UiDriver.waitUntil("the new balance", () -> UiDriver.showsText(openWallet(), "700.00"));
        State.Record record = account.records.get(0);
        assertEquals(Arrays.asList("2", "300", "工商银行 (1234)"), Arrays.asList(record.tradeType, record.amount, record.paymentMethod));
    }

    @Test
    public void readTheRecordsAndADetail() {
        WalletApi.addRecord(account, "5", "88", "注册彩金", "新人礼").createdBy = "2024-05-01 10:00:00";
        for (int i = 1; i <= 12; i++) {
            WalletApi.addRecord(account, i % 3 == 0 ? "2" : "1", String.valueOf(100 + i), i % 3 == 0 ? "工商银行 (1234)" : "支付宝", "").createdBy =
                    String.format("2024-05-%02d 12:00:00", 1 + i);
        }
        // From the user home, as Back from a detail only leads back to the records there (the wallet shortcut's Back leaves).
        UserActivity activity = UiDriver.start(UserActivity.class, new Intent(app, UserActivity.class));
        UiDriver.waitUntil("the home", () -> activity.findViewById(R.id.page_balance).hasOnClickListeners());
        UiDriver.click(activity, R.id.page_balance);
        waitForWallet(activity);
        UiDriver.click(activity, R.id.main_settings);
        UiDriver.waitUntil("the first page of all records", () -> amounts(activity).size() == 10);
        assertEquals("112", amounts(activity).get(0));
        UiDriver.screenshot(activity, "wallet-records");
        tapText(activity.getWindow().getDecorView(), "Bonus");
        UiDriver.waitUntil("the bonus tab", () -> amounts(activity).equals(Arrays.asList("88")));
        tapText(activity.getWindow().getDecorView(), "All");
        UiDriver.waitUntil("all records again", () -> amounts(activity).size() == 10);

        tapText(activity.getWindow().getDecorView(), "112");
        UiDriver.waitUntil("the detail", () -> page(activity) instanceof WalletRecordDetailPage
                && UiDriver.showsText(activity, "工商银行 (1234)"));
        assertEquals("112", ((TextView) activity.findViewById(R.id.record_amount)).getText().toString());
        UiDriver.screenshot(activity, "wallet-record-detail");
        activity.onBackPressed();
        UiDriver.waitUntil("the records after Back", () -> amounts(activity).size() == 10);
        UiDriver.settle(500);
        assertEquals("112", amounts(activity).get(0));
        UiDriver.screenshot(activity, "wallet-records-back");
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void amountIsHeldWithinThePayTypeLimits() {
        UserActivity activity = openPayType("支付宝");
        assertTrue(UiDriver.showsText(activity, "Amount from 50 to 3000"));
        View confirm = activity.findViewById(R.id.button_confirm);
        UiDriver.type(activity, R.id.input_amount, "20");
        assertFalse(confirm.isEnabled());
        UiDriver.type(activity, R.id.input_amount, "60");
        assertTrue(confirm.isEnabled());
        UiDriver.type(activity, R.id.input_amount, "5000");
        UiDriver.settle(200);
        assertEquals("3000", ((TextView) activity.findViewById(R.id.input_amount)).getText().toString());
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void payFormNeedsPayerNameAndBank() {
        UserActivity activity = openPayType("网银支付");
        View confirm = activity.findViewById(R.id.button_confirm);
        UiDriver.click(activity, R.id.bank_bank);
        pick(activity, "工商银行");
        UiDriver.type(activity, R.id.input_amount, "80000");
        UiDriver.settle(200);
        assertEquals("50000", ((TextView) activity.findViewById(R.id.input_amount)).getText().toString());
        assertFalse("over the max with no payer name", confirm.isEnabled());
        UiDriver.type(activity, R.id.input_payername, "张三");
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() {
        UserActivity activity = openWithdrawal();
        UiDriver.type(activity, R.id.bank_amount, "1000.5");
        UiDriver.click(activity, R.id.button_confirm);
        UiDriver.waitUntil("the refusal", () -> dialogShows(activity, ContentDialog.class, "Insufficient balance"));
        assertEquals("1000.00", account.balanceText());

        UiDriver.click(activity, R.id.bank_withdrawal);
        UiDriver.waitUntil("all of the balance", () -> "1000".equals(((TextView) activity.findViewById(R.id.bank_amount)).getText().toString()));
    }

    @Test
    public void recordsArePagedAndSortedNewestFirst() {
        String[] days = {"03", "11", "07", "01", "09", "05", "12", "02", "10", "04", "08", "06"};
        for (String day : days) WalletApi.addRecord(account, "5", day, "彩金", "").createdBy = "2024/06/" + day;
        UserActivity activity = openWallet();
        UiDriver.click(activity, R.id.main_settings);
        tapText(activity.getWindow().getDecorView(), "Bonus");
        UiDriver.waitUntil("the first page", () -> amounts(activity).size() == 10);
        RecyclerView list = recordList(activity);
        list.smoothScrollToPosition(9);
        List<String> expected = new ArrayList<>(Arrays.asList(days));
        expected.sort((a, b) -> b.compareTo(a));
        UiDriver.waitUntil("the second page, newest first", () -> amounts(activity).equals(expected));
    }

    // ---------------------------------------------------------------- helpers

    /** A card bound earlier through WalletBankCardPage: on the server and in UserBankStore. */
    private void bindCardEarlier() {
        ApiService.getInstance().bindBankCard(UserInfo.subscribe(app).getToken(), "29", "6222020000001234", "android").blockingFirst();
        UserBankCardMsgVo card = new UserBankCardMsgVo();
        card.setBankId("29");
        card.setBankName("工商银行");
        card.setBankAbbr("ICBC");
        card.setBankCardNumber("6222020000001234");
        UserBankStoreVo store = new UserBankStoreVo();
        store.setMsgVos(new ArrayList<>(Arrays.asList(card)));
        UserBankStore.subscribe(app, store);
    }

    /**
     * The wallet as the app opens it (UserActivity with "odds"="odds"); so opened, Back leaves
     * the activity.
     */
    private UserActivity openWallet() {
        UserActivity activity = UiDriver.start(UserActivity.class, new Intent(app, UserActivity.class).putExtra("odds", "odds"));
        waitForWallet(activity);
        return activity;
    }

    /** The withdraw button is bound once the cards have loaded. */
    private static void waitForWallet(UserActivity activity) {
        UiDriver.waitUntil("the wallet", () -> page(activity) instanceof WalletPage && UiDriver.showsText(activity, "支付宝")
                && activity.findViewById(R.id.button_withdrawal).hasOnClickListeners());
    }

    private UserActivity openPayType(String name) {
        UserActivity activity = openWallet();
        tapText(activity.getWindow().getDecorView(), name);
        UiDriver.waitUntil("the pay form", () -> page(activity) instanceof WalletPayPage && UiDriver.showsText(activity, name));
        return activity;
    }

    private UserActivity openWithdrawal() {
        bindCardEarlier();
        UserActivity activity = openWallet();
        UiDriver.waitUntil("the withdrawal page", () -> {
            UiDriver.click(activity, R.id.button_withdrawal);
            return page(activity) instanceof WalletBankPage;
        });
        return activity;
    }

    private static Fragment page(UserActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static <T extends DialogFragment> T dialog(UserActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    /** Picks a row of the open BankPageDialog. */
    private static void pick(UserActivity activity, String name) {
        UiDriver.waitUntil("the " + name + " row", () -> dialogShows(activity, BankPageDialog.class, name));
        tapText(dialog(activity, BankPageDialog.class).getDialog().getWindow().getDecorView(), name);
        UiDriver.waitUntil("the dialog to close", () -> dialog(activity, BankPageDialog.class) == null);
    }

    private static boolean dialogShows(UserActivity activity, Class<? extends DialogFragment> type, String text) {
        DialogFragment dialog = dialog(activity, type);
        return dialog != null && dialog.getDialog() != null
                && UiDriver.visibleTexts(dialog.getDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    private static void tapText(View root, String text) {
        View view = UiDriver.find(root, text);
        assertNotNull("no " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        UiDriver.settle(100);
    }

    /** The record list of the current tab. */
    private static RecyclerView recordList(UserActivity activity) {
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.view_pager);
        if (pager == null || !(pager.getAdapter() instanceof FragmentPagerItemAdapter)) return null;
        Fragment tab = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem());
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.recycler_view);
    }

    /** The amounts of the shown list's records, in list order. */
    private static List<String> amounts(UserActivity activity) {
        List<String> amounts = new ArrayList<>();
        RecyclerView list = recordList(activity);
        if (list == null || list.getAdapter() == null) return amounts;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            amounts.add(((TextView) holder.itemView.findViewById(R.id.amount)).getText().toString());
        }
        return amounts;
    }

    private static File[] savedImages() {
        File[] files = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "save_images").listFiles();
        return files == null ? new File[0] : files;
    }
}
