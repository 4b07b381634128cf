package com.privivo.rayclient;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.BaseSportHolder;
import com.sobot.chat.activity.SobotChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user area (UserActivity) as a newly registered user sees it: home, notices, tasks,
 * promotions, referral, agent application, about pages and customer service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserAreaTest {
    private static int users;
    private final Context app = RuntimeEnvironment.getApplication();
    private State.Account account;

    /** Registers an account through the server's routes and logs in as LoginPage does. */
    @Before
    public void newUser() {
        State state = UiDriver.server().state;
        ApiService api = ApiService.getInstance();
        String username = "user" + System.nanoTime() % 100000 + users, mobile = String.format("139%08d", System.nanoTime() % 100000000L);
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        api.sendVerificationCode(form).blockingFirst();
        form.put("username", username);
        form.put("password", "abc123");
        form.put("fullName", "张三");
        form.put("verificationCode", state.codes.get(mobile));
        api.register(BaseSportHolder.getBaseMember() + "/register/user", form).blockingFirst();
        UserInfoVo vo = api.login(username, "abc123", "d" + users++).blockingFirst();
        vo.setJwtToken("Bearer " + api.authenticate(vo.getToken()).blockingFirst().data);
        UserInfo.subscribe(app, vo);
        account = state.accounts.get(username);
    }

    private UserActivity open(String start) {
        Intent intent = new Intent(app, UserActivity.class);
        if (start != null) intent.putExtra("odds", start);
        UserActivity activity = UiDriver.start(UserActivity.class, intent);
        UiDriver.settle(300);
        return activity;
    }

    private static void waitFor(Activity activity, String text) {
        UiDriver.waitUntil("\"" + text + "\" on screen", () -> UiDriver.showsText(activity, text));
    }

    private static void clickText(Activity activity, String text) {
        waitFor(activity, text);
        clickText(activity.getWindow().getDecorView(), text);
        UiDriver.settle(300);
    }

    private static boolean clickText(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The message of the dialog shown last, searching the pages' fragment managers too. */
    private static String dialogText(FragmentActivity activity) {
        UiDriver.waitUntil("a dialog", () -> dialog(activity.getSupportFragmentManager()) != null);
        return ((TextView) dialog(activity.getSupportFragmentManager()).getView().findViewById(R.id.message)).getText().toString();
    }

    private static ContentDialog dialog(FragmentManager manager) {
        ContentDialog found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ContentDialog && fragment.getView() != null) found = (ContentDialog) fragment;
            ContentDialog child = fragment.isAdded() ? dialog(fragment.getChildFragmentManager()) : null;
            if (child != null) found = child;
        }
        return found;
    }

    private static void closeDialogs(FragmentActivity activity) {
        for (ContentDialog d; (d = dialog(activity.getSupportFragmentManager())) != null; UiDriver.settle(100)) d.dismissAllowingStateLoss();
    }

    private static void shows(UserActivity activity, String page) {
        UiDriver.waitUntil(page, () -> page.equals(activity.getCurrentTag()));
        UiDriver.settle(300);
    }

    private Activity serviceOpenedFrom(Activity activity) {
        Activity chat = UiDriver.follow(activity);
        assertTrue(chat instanceof SobotChatActivity);
        assertTrue(UiDriver.showsText(chat, "Customer service"));
        return chat;
    }

    @Test
    public void homeShowsTheAccountAndEachEntryOpensItsPage() {
        UserActivity activity = open(null);
        waitFor(activity, "¥1000.00");
        assertTrue(UiDriver.showsText(activity, account.username));
        assertTrue(UiDriver.showsText(activity, "Good "));
        UiDriver.screenshot(activity, "user-home");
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
        UiDriver.waitUntil("both dots", () -> noticeDot.getVisibility() == View.VISIBLE && taskDot.getVisibility() == View.VISIBLE);

        // Reading the notices marks them seen; a newer game notice shows the dot again.
        UiDriver.click(activity, R.id.page_notice);
        shows(activity, "NoticePage");
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        UiDriver.waitUntil("the system and game rows", () -> rows.getAdapter().getItemCount() == 2);
        activity.onBackPressed();
        shows(activity, "UserPage");
        UiDriver.settle(1000);
        UserActivity next = open(null);
        UiDriver.waitUntil("the notice dot to go", () -> next.findViewById(R.id.page_notice_has_new).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, next.findViewById(R.id.page_move_has_new).getVisibility());

        addNotice("1", "", 0, "新的比赛公告");
        UserActivity again = open(null);
        UiDriver.waitUntil("the dot again", () -> again.findViewById(R.id.page_notice_has_new).getVisibility() == View.VISIBLE);
    }

    private void addNotice(String type, String action, int daysAgo, String body) {
        synchronized (UiDriver.server().state) {
            State.Notice notice = new State.Notice();
            notice.type = type;
            notice.action = action;
            notice.username = "2".equals(type) ? account.username : null;
            notice.createTime = State.format(System.currentTimeMillis() - daysAgo * 86_400_000L - 1000);
            notice.title = notice.body = body;
            notice.amount = "88.00";
            notice.orderId = "ORD" + daysAgo;
            UiDriver.server().state.notices.add(notice);
        }
    }

    @Test
    public void noticesShowThreeRowsAndEachDetailListByDay() {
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
        for (int day = 0; day < 14; day++) addNotice("2", "guess.win", day, "win");
        UserActivity activity = open(null);
        UiDriver.click(activity, R.id.page_notice);
        shows(activity, "NoticePage");
        clickText(activity, "You won");
        shows(activity, "NoticeStatusPage");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        UiDriver.waitUntil("the day rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 14);
        for (int position = 0; position < list.getAdapter().getItemCount(); position += 3) {
            list.scrollToPosition(position);
            UiDriver.settle(400);
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        UiDriver.settle(800);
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
}
