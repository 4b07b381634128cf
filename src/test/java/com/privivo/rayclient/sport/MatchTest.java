package com.privivo.rayclient.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivo.rayclient.R;
import com.privivo.rayclient.UiDriver;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.ChampionPage;
import com.privivo.rayclient.mpresenter.sport.GamePage;
import com.privivo.rayclient.mpresenter.sport.MainActivity;
import com.privivo.rayclient.mpresenter.sport.MatchPage0;
import com.privivo.rayclient.mpresenter.sport.MatchPage2;
import com.privivo.rayclient.mpresenter.sport.MatchPage3;
import com.privivo.rayclient.mpresenter.sport.MatchPage4;
import com.privivo.rayclient.mpresenter.sport.NoticeBottomSheet;
import com.privivo.rayclient.mservice.ApiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The match lists from MainActivity's tabs, as a logged-in user sees them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class MatchTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void logIn() {
        server = UiDriver.server();
        synchronized (server.state) {
            if (!server.state.accounts.containsKey("matchfan")) {
                State.Account account = new State.Account();
                account.id = "19001";
                account.username = "matchfan";
                account.password = "abc12345";
                server.state.accounts.put(account.username, account);
            }
        }
        ApiService api = ApiService.getInstance();
        UserInfoVo vo = api.login("matchfan", "abc12345", "0123456789abcdef0123456789abcdef").blockingFirst();
        vo.setJwtToken("Bearer " + api.authenticate(vo.getToken()).blockingFirst().data);
        UserInfo.subscribe(RuntimeEnvironment.getApplication(), vo);
    }

    private void open() {
        Context app = RuntimeEnvironment.getApplication();
        main = UiDriver.start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private void waitFor(String text) {
        UiDriver.waitUntil(text, () -> UiDriver.showsText(main, text));
    }

    /** The first shown view with this text, or null. */
    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private TextView find(String text) {
        TextView view = find(main.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " in " + UiDriver.visibleTexts(main.getWindow().getDecorView()));
        return view;
    }

    private void tap(View view) {
        view.performClick();
        UiDriver.settle(300);
    }

    /** The list row holding the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Whether the tab's page (a MatchPage0, 2, 3 or 4) shows the text. */
    private boolean tabShows(Class<?> type, String text) {
        for (Fragment f : page().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && find(f.getView(), text) != null) return true;
        }
        return false;
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void browseTheFourTabs() {
        open();
        waitFor("JDG");
        assertTrue(tabShows(MatchPage2.class, "EDG"));
        assertFalse("finished matches are not today's", tabShows(MatchPage2.class, "Team Liquid"));
        UiDriver.screenshot(main, "match-today");

        tap(find("Live"));
        UiDriver.waitUntil("live matches", () -> tabShows(MatchPage0.class, "NAVI"));
        assertFalse("not started", tabShows(MatchPage0.class, "BLG"));
        UiDriver.screenshot(main, "match-live");

        tap(find("Early"));
        UiDriver.waitUntil("early matches", () -> tabShows(MatchPage3.class, "OG"));
        assertFalse(tabShows(MatchPage3.class, "JDG"));
        UiDriver.screenshot(main, "match-early");

        tap(find("Results"));
        UiDriver.waitUntil("results", () -> tabShows(MatchPage4.class, "Team Liquid"));
        assertFalse(tabShows(MatchPage4.class, "OG"));
        UiDriver.screenshot(main, "match-results");
    }

    @Test
    public void chooseGames() {
        open();
        waitFor("JDG");
        UiDriver.click(main, R.id.main_game);
        UiDriver.waitUntil("the game picker", () -> UiDriver.showsText(main, "DOTA2"));
        tap(find("DOTA2"));
        UiDriver.click(main, R.id.main_game_success);
        UiDriver.waitUntil("only DOTA2 matches", () -> !UiDriver.showsText(main, "JDG"));
        assertTrue(UiDriver.showsText(main, "LGD"));
    }

    @Test
    public void openTournamentAndMatch() {
        open();
        waitFor("AG超玩会");
        tap(find("KPL 春季赛"));
        UiDriver.waitUntil("the tournament", () -> page() instanceof ChampionPage && UiDriver.showsText(main, "QGhappy"));
        assertEquals("KPL 春季赛", ((TextView) main.findViewById(R.id.navigation_message)).getText().toString());
        main.onBackPressed();
        UiDriver.settle(300);
        waitFor("JDG");

        tap(row(find("JDG")));
        UiDriver.waitUntil("the match", () -> page() instanceof GamePage && UiDriver.showsText(main, "TES"));
        UiDriver.screenshot(main, "match-detail");
        main.onBackPressed();
        UiDriver.settle(300);
        waitFor("EDG");
    }

    @Test
    public void liveOddsAndStatus() {
        open();
        waitFor("1.75");
        View jdgRow = row(find("JDG"));
        try {
            server.pushOdds("10041", "1.99", "1");
            UiDriver.waitUntil("odds up", () -> find(jdgRow, "1.99") != null);

            server.pushOdds("10041", "2.50", "2");
            UiDriver.waitUntil("suspended", () -> jdgRow.findViewById(R.id.block_page).getVisibility() == View.VISIBLE);

            // An older change is ignored.
            com.privivo.rayclient.model.SocketVo stale = new com.privivo.rayclient.model.SocketVo();
            stale.setSource("odds");
            stale.setMsgVos(java.util.Collections.singletonList(StandInServer.vo(com.privivo.rayclient.model.SocketMsgVo.class,
                    "id", "10042", "odds", "9.99", "status", "1", "lastUpdate", "2000-01-01 00:00:00")));
            server.pushMarket(stale);
            UiDriver.settle(1000);
            assertTrue(find(jdgRow, "9.99") == null);

            server.pushMatchStatus("1004", "2");
            UiDriver.waitUntil("in play", () -> find(jdgRow, "Starting soon") == null);
        } finally {
            server.pushOdds("10041", "1.75", "1");
            server.pushOdds("10042", "2.05", "1");
            server.pushMatchStatus("1004", "0");
        }
    }

    @Test
    public void noticesTicker() {
        open();
        waitFor("LPL Spring starts today");
        View ticker = find("LPL Spring starts today");
        while (ticker.getId() != R.id.notice_page) ticker = (View) ticker.getParent();
        tap(ticker);
        UiDriver.waitUntil("the notice sheet", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NoticeBottomSheet) return true;
            return false;
        });
    }
}
