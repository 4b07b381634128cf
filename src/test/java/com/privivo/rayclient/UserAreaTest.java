/*
 * Runs each user-area feature as a newly registered user and asserts both on the screen and on the
 * server's account record. Each test gets a fresh account from newUser and opens UserActivity
 * through open, optionally at a starting page. Navigation is checked through getCurrentTag, and
 * dialogs are found by searching fragment managers recursively. Tests that add notices or matches
 * change the one server shared by the whole run, so they lock its state. A test that adds a match
 * removes it again afterwards.
 */
package com.privivo.rayclient;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivo.rayclient.adapter.ContentDialog;
import com.privivo.rayclient.adapter.ProxyDialog;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.MainActivity;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.sobot.chat.activity.SobotChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.OrderApi;
import standin.StandInServer;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The user area (UserActivity) as a newly registered user sees it: home, notices, tasks,
 * promotions, referral, agent application, about pages and customer service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserAreaTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private UserInfoVo user;
    /**
     * The server's own record for the user, read live, so its balance and agent fields reflect
     * what the app's requests changed.
     */
    private State.Account account;

    /** A new user, signed in as LoginPage does. */
    @Before
    public void newUser() {
        user = UiDriver.signInNewUser();
        account = UiDriver.server().state.accounts.get(user.getUsername());
    }

    private UserActivity open(String start) {
        Intent intent = new Intent(app, UserActivity.class);
        // The odds extra names the page to open at, as "move" does for MovePage; null opens the
        // home page.
        if (start != null) intent.putExtra("odds", start);
        UserActivity activity = UiDriver.start(UserActivity.class, intent);
        UiDriver.settle(300);
        return activity;
    }

    private static void waitFor(Activity activity, String text) {
        UiDriver.waitUntil("\"" + text + "\" on screen", () -> UiDriver.showsText(activity, text));
    }

    private static void clickText(Activity activity, String text) {
        // Waits until the text shows, so the tree walk below does not miss a row that is still
        // loading.
        waitFor(activity, text);
        clickText(activity.getWindow().getDecorView(), text);
        UiDriver.settle(300);
    }

    private static boolean clickText(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Walks up from the label to the nearest view with a click listener, so a label inside
            // a clickable row clicks the row. If no ancestor has a listener, the search goes on
            // among the remaining siblings.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Stops at the first match clicked in depth-first order.
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The message of the dialog shown last, searching the pages' fragment managers too. */
    private static String dialogText(FragmentActivity activity) {
        // Polls the whole fragment tree until some ContentDialog is showing, then reads its
        // message view.
        UiDriver.waitUntil("a dialog", () -> dialog(activity.getSupportFragmentManager()) != null);
        return ((TextView) dialog(activity.getSupportFragmentManager()).getDialog().findViewById(R.id.message)).getText().toString();
    }

    private static ContentDialog dialog(FragmentManager manager) {
        ContentDialog found = null;
        for (Fragment fragment : manager.getFragments()) {
            // A ContentDialog counts only while getDialog() is non-null. Later fragments and
            // nested ones overwrite found, so the last one in walk order is returned, with child
            // managers coming after their parent.
            if (fragment instanceof ContentDialog && ((ContentDialog) fragment).getDialog() != null) found = (ContentDialog) fragment;
            // Only added fragments are descended into.
            ContentDialog child = fragment.isAdded() ? dialog(fragment.getChildFragmentManager()) : null;
            if (child != null) found = child;
        }
        return found;
    }

    private static void closeDialogs(FragmentActivity activity) {
        // Dismisses one dialog per pass and settles 100 ms so it leaves its manager before the
        // next search. The loop ends when none is showing.
        for (ContentDialog d; (d = dialog(activity.getSupportFragmentManager())) != null; UiDriver.settle(100)) d.dismissAllowingStateLoss();
    }

    private static void shows(UserActivity activity, String page) {
        // Compares the page name with getCurrentTag, the tag UserActivity reports for its shown
        // page.
        UiDriver.waitUntil(page, () -> page.equals(activity.getCurrentTag()));
        UiDriver.settle(300);
    }

    private Activity serviceOpenedFrom(Activity activity) {
        Activity chat = UiDriver.follow(activity);
        // The chat activity must both be the class started and show its title text.
        assertTrue(chat instanceof SobotChatActivity);
        assertTrue(UiDriver.showsText(chat, "Customer service"));
        return chat;
    }

    @Test
    public void homeShowsTheAccountAndEachEntryOpensItsPage() {
        UserActivity activity = open(null);
        // A new account's home shows a balance of 1000.00, which the task and bet tests count
        // from.
        waitFor(activity, "¥1000.00");
        assertTrue(UiDriver.showsText(activity, account.username));
        assertTrue(UiDriver.showsText(activity, "Good "));
        UiDriver.screenshot(activity, "user-home");
        // Each entry label is paired with the tag of the page it must open. Back must return to
        // UserPage before the next entry is tried.
        String[][] entries = {{"Messages", "NoticePage"}, {"Promotions", "MovePage"}, {"About", "AboutPage"}, {"Rules", "AboutRulesPage"}};
        for (String[] entry : entries) {
            clickText(activity, entry[0]);
            shows(activity, entry[1]);
            UiDriver.screenshot(activity, entry[1]);
            activity.onBackPressed();
            shows(activity, "UserPage");
        }
    }

    @Test
    public void redDotsShowNewNoticesAndClaimableTasks() {
        UserActivity activity = open(null);
        View noticeDot = activity.findViewById(R.id.page_notice_has_new), taskDot = activity.findViewById(R.id.page_move_has_new);
        // A new account starts with both dots shown: unread notices and a task that can be
        // claimed.
        UiDriver.waitUntil("both dots", () -> noticeDot.getVisibility() == View.VISIBLE && taskDot.getVisibility() == View.VISIBLE);

        // Reading the notices marks them seen; a newer game notice shows the dot again.
        UiDriver.click(activity, R.id.page_notice);
        shows(activity, "NoticePage");
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Two rows, system and game, show before any notice is added.
        UiDriver.waitUntil("the system and game rows", () -> rows.getAdapter().getItemCount() == 2);
        activity.onBackPressed();
        shows(activity, "UserPage");
        // Leaves a second for the page's work to finish before a new UserActivity reads the dots
        // afresh.
        UiDriver.settle(1000);
        UserActivity next = open(null);
        UiDriver.waitUntil("the notice dot to go", () -> next.findViewById(R.id.page_notice_has_new).getVisibility() == View.INVISIBLE);
        // The task dot stays because the registration task is still unclaimed.
        assertEquals(View.VISIBLE, next.findViewById(R.id.page_move_has_new).getVisibility());

        // Type 1 has no username and is created just now, so it is newer than anything already
        // seen.
        addNotice("1", "", 0, "新的比赛公告");
        UserActivity again = open(null);
        UiDriver.waitUntil("the dot again", () -> again.findViewById(R.id.page_notice_has_new).getVisibility() == View.VISIBLE);
    }

    private void addNotice(String type, String action, int daysAgo, String body) {
        // Locks the state because the server's threads read the same notices list.
        synchronized (UiDriver.server().state) {
            State.Notice notice = new State.Notice();
            notice.type = type;
            notice.action = action;
            // Only type "2" notices carry this account's username; others are left without one.
            notice.username = "2".equals(type) ? account.username : null;
            // For example, daysAgo 1 stamps the time 24 hours and one second before now. The extra
            // second keeps even daysAgo 0 strictly in the past.
            notice.createTime = State.format(System.currentTimeMillis() - daysAgo * 86_400_000L - 1000);
            notice.title = notice.body = body;
            notice.amount = "88.00";
            // The orderId becomes ORD0, ORD1, and so on, so a notice from one day ago shows as
            // Bet: ORD1.
            notice.orderId = "ORD" + daysAgo;
            UiDriver.server().state.notices.add(notice);
        }
    }

    @Test
    public void noticesShowThreeRowsAndEachDetailListByDay() {
        // One win today plus a refund and a win yesterday. The detail page must group them under
        // two dates, each date text shown only once.
        addNotice("2", "guess.win", 0, "win");
        addNotice("2", "guess.refund", 1, "refund");
        addNotice("2", "guess.win", 1, "win2");
        UserActivity activity = open(null);
        UiDriver.click(activity, R.id.page_notice);
        shows(activity, "NoticePage");
        waitFor(activity, "You won");
        waitFor(activity, "Betting");
        waitFor(activity, "System");
        UiDriver.screenshot(activity, "NoticePage");

        clickText(activity, "You won");
        shows(activity, "NoticeStatusPage");
        waitFor(activity, "Bet: ORD1");
        List<String> texts = UiDriver.visibleTexts(activity.getWindow().getDecorView());
        // The first 10 characters of State.format are taken as the date text that the day rows
        // show.
        String today = State.format(System.currentTimeMillis()).substring(0, 10), yesterday = State.format(System.currentTimeMillis() - 86_400_000L).substring(0, 10);
        assertEquals(1, texts.stream().filter(today::equals).count());
        assertEquals(1, texts.stream().filter(yesterday::equals).count());
        assertTrue(texts.contains("Refunded"));
        assertTrue(texts.contains("Amount: 88.00"));
        UiDriver.screenshot(activity, "NoticeStatusPage");

        activity.onBackPressed();
        shows(activity, "NoticePage");
        clickText(activity, "System");
        waitFor(activity, "实名提醒");
        assertTrue(UiDriver.showsText(activity, "欢迎加入"));
    }

    @Test
    public void recycledDayRowsShowOnlyTheirOwnDay() {
        // Fourteen days of notices make more day rows than fit on screen, so rows are recycled as
        // the list scrolls.
        for (int day = 0; day < 14; day++) addNotice("2", "guess.win", day, "win");
        UserActivity activity = open(null);
        UiDriver.click(activity, R.id.page_notice);
        shows(activity, "NoticePage");
        clickText(activity, "You won");
        shows(activity, "NoticeStatusPage");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        UiDriver.waitUntil("the day rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 14);
        // Scrolling in steps of three, with 400 ms each, rebinds rows many times before the final
        // check.
        for (int position = 0; position < list.getAdapter().getItemCount(); position += 3) {
            list.scrollToPosition(position);
            UiDriver.settle(400);
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        UiDriver.settle(800);
        // Only rows still attached after scrolling to the end are checked. Each inner item's time
        // must start with its own row's date, so no item from an earlier binding may remain.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String date = ((TextView) row.findViewById(R.id.create_time)).getText().toString();
            android.view.ViewGroup container = row.findViewById(R.id.container);
            assertTrue(container.getChildCount() > 0);
            for (int j = 0; j < container.getChildCount(); j++) {
                String time = ((TextView) container.getChildAt(j).findViewById(R.id.create_time)).getText().toString();
                assertTrue(date + " row holds " + time, time.startsWith("Time: " + date));
            }
        }
    }

    @Test
    public void aFinishedTaskPaysItsRewardOnce() {
        UserActivity activity = open("move");
        shows(activity, "MovePage");
        // The registration task starts complete and the invitation task empty.
        waitFor(activity, "完成注册 (1/1)");
        assertTrue(UiDriver.showsText(activity, "邀请好友 (0/1)"));
        UiDriver.screenshot(activity, "MovePage-tasks");
        clickText(activity, "Claim");
        assertEquals("Reward claimed", dialogText(activity));
        waitFor(activity, "Claimed");
        // Claiming the registration task adds 8 to the starting 1000.
        assertEquals("1008.00", account.balanceText());
        closeDialogs(activity);
        // Clicking the button again, now labelled Claimed, must not pay a second time.
        clickText(activity, "Claimed");
        UiDriver.settle(500);
        assertEquals("1008.00", account.balanceText());
        // contains compares whole texts, so this looks for a leftover Claim button, not the
        // Claimed one.
        assertFalse(UiDriver.visibleTexts(activity.getWindow().getDecorView()).contains("Claim"));

        // A new UserActivity re-reads the balance and task state from the server.
        activity.finish();
        UserActivity home = open(null);
        waitFor(home, "¥1008.00");
        UiDriver.waitUntil("no task dot", () -> home.findViewById(R.id.page_move_has_new).getVisibility() == View.INVISIBLE);
    }

    /** A live match of this test's own (1001 copied as 2001), so that settling it leaves the seeded ones to the other tests. */
    private static State.Match ownLiveMatch(State state) {
        synchronized (state) {
            // A JSON round trip through gson gives a deep copy, so changing its ids leaves match
            // 1001 as it was.
            State.Match match = StandInServer.gson.fromJson(StandInServer.gson.toJson(state.match("1001")), State.Match.class);
            match.id = "2001";
            // Each value id keeps all but its first character, which becomes 2: for example 10011
            // becomes 20011. The number is set to the same string.
            for (State.Value value : match.values) value.id = value.number = "2" + value.id.substring(1);
            state.matches.add(match);
            return match;
        }
    }

    /** The status button beside the task's title. */
    private static View taskButton(View root, String title) {
        return ((View) UiDriver.find(root, title).getParent().getParent()).findViewById(R.id.status);
    }

    @Test
    public void aWonAndARefundedBetShowInNoticesAndThreeBetsFinishTheBettingTask() {
        StandInServer server = UiDriver.server();
        State.Match own = ownLiveMatch(server.state);
        Map<String, String> orderOn = new HashMap<>();
        try {
            MainActivity main = BetDriver.startMain();
            // One first-outcome selection each on the copied match, 1003 and 1004 makes three slip
            // rows, each staked 10 below.
            for (String match : new String[]{"2001", "1003", "1004"}) BetDriver.tapOdds(main, BetDriver.match(user, match), 0);
            UiDriver.click(main, R.id.bottom_switch);
            for (int row = 0; row < 3; row++) BetDriver.keys(main, row, "10");
            UiDriver.click(main, R.id.bottom_button);
            BetDriver.waitForDialog(main, main.getString(R.string.gamble_order_content_success));
            // Keys this user's orders by their first match's id, so each of the three can be found
            // by the match it was placed on.
            for (OrderApi.Order order : server.state.orders) if (order.username.equals(user.getUsername())) orderOn.put(order.matches.get(0).id, order.id);
            OrderApi.cancel(server, orderOn.get("1003"), "odds moved while confirming"); // NAVI, live
            OrderApi.settleMatch(server, "2001", "2", "0"); // EDG 1.85 wins
        } finally {
            // The copied match is removed even when betting fails, so 2001 does not remain for the
            // other tests.
            synchronized (server.state) {
                server.state.matches.remove(own);
            }
        }
        UserActivity activity = open(null);
        UiDriver.click(activity, R.id.page_notice);
        shows(activity, "NoticePage");
        // 18.50 is the stake of 10 times the 1.85 odds of the settled copied match.
        waitFor(activity, "18.50");
        clickText(activity, "You won");
        shows(activity, "NoticeStatusPage");
        waitFor(activity, "Refunded");
        UiDriver.screenshot(activity, "NoticeStatusPage-bets");
        // Both the won and the refunded bet must show with their amounts and their own order ids.
        assertTrue(UiDriver.visibleTexts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(
                "You won", "Amount: 18.50", "Bet: " + orderOn.get("2001"), "Refunded", "Amount: 10.00", "Bet: " + orderOn.get("1003"))));

        UserActivity tasks = open("move");
        shows(tasks, "MovePage");
        // The three placed bets complete the betting task even though one was cancelled.
        waitFor(tasks, "完成投注 (3/3)");
        // The status button is clicked directly, since several tasks can show the same label.
        taskButton(tasks.getWindow().getDecorView(), "完成投注 (3/3)").performClick();
        assertEquals("Reward claimed", dialogText(tasks));
        assertEquals("1000.50", account.balanceText()); // 1000 - 30 staked + 10.00 refunded + 18.50 won + 2 reward
    }

    @Test
    public void promotionsOpenTheReferralPageFromTheFriendPromotion() {
        UserActivity activity = open(null);
        UiDriver.click(activity, R.id.page_move);
        shows(activity, "MovePage");
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(activity, "推荐好友");
        UiDriver.settle(800);
        assertTrue(UiDriver.showsText(activity, "新人礼包"));
        // Readable tab labels, the chosen one told apart.
        com.ogaclejapan.smarttablayout.SmartTabLayout tabs = activity.findViewById(R.id.smart_pager);
        // The selected tab, 1, must draw white text and the other tab the app's text colour.
        assertEquals(android.graphics.Color.WHITE, ((TextView) tabs.getTabAt(1)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.color_text), ((TextView) tabs.getTabAt(0)).getCurrentTextColor());
        UiDriver.screenshot(activity, "MovePage-promotions");
        clickText(activity, "推荐好友");
        waitFor(activity, "每邀请一位好友注册，双方各得 10 元。");
        clickText(activity, "Join");
        // The join is checked on the server's account record, where promotion 1 must be listed.
        UiDriver.waitUntil("the join recorded", () -> account.joined.contains("1"));

        clickText(activity, "Invite friends");
        shows(activity, "PromotePage");
        activity.onBackPressed();
        shows(activity, "MovePage");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Coming back from the referral page leaves the pager on its first tab.
        assertEquals(0, pager.getCurrentItem());
        activity.onBackPressed();
        shows(activity, "UserPage");
    }

    @Test
    public void referralShowsLinksCodeAndQrAndCopiesEach() {
        UserActivity activity = open(null);
        UiDriver.click(activity, R.id.page_promote);
        shows(activity, "PromotePage");
        // The code is RC plus the account id padded to six digits: for example, id 42 gives
        // RC000042.
        String code = String.format("RC%06d", Integer.parseInt(account.id));
        waitFor(activity, code);
        assertTrue(UiDriver.showsText(activity, "https://m.rayclient.example/register?code=" + code));
        assertTrue(UiDriver.showsText(activity, "https://m.rayclient.example/app?code=" + code));
        // The QR image loads after the texts, so its drawable is polled separately.
        UiDriver.waitUntil("the QR code", () -> ((ImageView) activity.findViewById(R.id.image)).getDrawable() != null);
        UiDriver.screenshot(activity, "PromotePage");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        int[] copies = {R.id.promote_copy, R.id.app_copy, R.id.code_copy};
        // Parallel arrays: the copy button, a part the clipboard text must contain, and the label
        // the confirmation dialog names.
        String[] values = {"register?code=", "app?code=", code}, labels = {"Invite link", "App link", "Invite code"};
        for (int i = 0; i < copies.length; i++) {
            UiDriver.click(activity, copies[i]);
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(values[i]));
            assertEquals(labels[i] + " copied", dialogText(activity));
            closeDialogs(activity);
        }
        // This button must open MovePage with the promotions tab selected.
        UiDriver.click(activity, R.id.button);
        shows(activity, "MovePage");
        UiDriver.waitUntil("the promotions tab", () -> ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem() == 1);
    }

    private static View proxyForm(UserActivity activity) {
        // The form is a ProxyDialog in its own window, so the activity's findViewById cannot reach
        // its fields. The decor view of the dialog's window is returned instead.
        UiDriver.waitUntil("the agent form", () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProxyDialog && ((ProxyDialog) f).getDialog() != null));
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProxyDialog).map(f -> ((ProxyDialog) f).getDialog().getWindow().getDecorView()).findFirst().get();
    }

    /** The form is in its own window: target/screenshots/ProxyDialog.png. */
    private static void drawForm(View form) {
        // Uses the form's laid-out size without measuring, so it must run after the dialog has
        // shown and settled. The directory already exists because UiDriver.screenshot ran earlier
        // in the test.
        Bitmap bitmap = Bitmap.createBitmap(form.getWidth(), form.getHeight(), Bitmap.Config.ARGB_8888);
        form.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshots/ProxyDialog.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void agentApplicationNeedsQqAndIntroductionAndIsRecordedOnce() {
        UserActivity activity = open(null);
        UiDriver.click(activity, R.id.page_proxy);
        shows(activity, "ProxyPage");
        UiDriver.screenshot(activity, "ProxyPage");
        // The button gets its listener only after the page has loaded, so an earlier click would
        // do nothing.
        UiDriver.waitUntil("the apply button", () -> activity.findViewById(R.id.proxy_button).hasOnClickListeners());
        UiDriver.click(activity, R.id.proxy_button);
        View form = proxyForm(activity);
        UiDriver.settle(300);
        // The form comes prefilled with the account's username.
        assertEquals(account.username, ((TextView) form.findViewById(R.id.proxy_name)).getText().toString());
        View confirm = form.findViewById(R.id.button_confirm);
        // Confirm stays disabled with a QQ alone, and with a website and introduction but no QQ.
        // QQ plus introduction enable it, so the website is optional.
        assertFalse(confirm.isEnabled());
        ((TextView) form.findViewById(R.id.proxy_qq)).setText("12345678");
        UiDriver.settle(200);
        assertFalse(confirm.isEnabled());
        ((TextView) form.findViewById(R.id.proxy_website)).setText("https://my.example");
        ((TextView) form.findViewById(R.id.proxy_qq)).setText("");
        ((TextView) form.findViewById(R.id.proxy_introduce)).setText("五年推广经验");
        UiDriver.settle(200);
        assertFalse(confirm.isEnabled());
        ((TextView) form.findViewById(R.id.proxy_qq)).setText("12345678");
        UiDriver.settle(200);
        assertTrue(confirm.isEnabled());
        drawForm(form);
        confirm.performClick();
        assertEquals("代理申请已提交，请等待审核", dialogText(activity));
        // agentApplication[2] holds the introduction text, as stored by the server.
        assertEquals("verifying", account.agentStatus);
        assertEquals("五年推广经验", account.agentApplication[2]);
        closeDialogs(activity);

        // A second application is refused and the refusal's text is shown.
        UiDriver.click(activity, R.id.proxy_message_page);
        shows(activity, "ProxyMsgPage");
        UiDriver.screenshot(activity, "ProxyMsgPage");
        // ProxyMsgPage's apply button opens the same form. The server refuses the second
        // application because the account is already verifying.
        UiDriver.click(activity, R.id.proxy_button);
        View again = proxyForm(activity);
        ((TextView) again.findViewById(R.id.proxy_qq)).setText("12345678");
        ((TextView) again.findViewById(R.id.proxy_introduce)).setText("再次申请");
        UiDriver.settle(200);
        again.findViewById(R.id.button_confirm).performClick();
        assertEquals("代理申请已提交，请勿重复申请", dialogText(activity));
    }

    @Test
    public void customerServiceOpensFromTheUserAndAgentPages() {
        UserActivity activity = open(null);
        // Each follow takes the next started intent, so every entry point must start its own chat
        // activity.
        UiDriver.click(activity, R.id.page_service);
        UiDriver.screenshot(serviceOpenedFrom(activity), "customer-service");
        UiDriver.click(activity, R.id.page_proxy);
        shows(activity, "ProxyPage");
        // The agent page's service button gets its listener only after loading, as with the apply
        // button.
        UiDriver.waitUntil("the service button", () -> activity.findViewById(R.id.main_service).hasOnClickListeners());
        UiDriver.click(activity, R.id.main_service);
        serviceOpenedFrom(activity);
        UiDriver.click(activity, R.id.proxy_message_page);
        shows(activity, "ProxyMsgPage");
        UiDriver.click(activity, R.id.main_service);
        serviceOpenedFrom(activity);
    }
}
