/*
 * Drives MainActivity's sport pages under Robolectric as one logged-in account, against the server
 * UiDriver provides. The tests cover the four match tabs, game choice, date paging, tournaments
 * and match details, live socket pushes and the notice ticker, checking what each tab's child
 * fragment shows. Setup logs in through ApiService and stores the user in UserInfo; teardown fails
 * any test that left RxJava errors with no subscriber to handle them. Tests that change the
 * server's matches, routes or odds restore them in finally, because every test shares that server.
 * The screen is 360 by 1400 dp, tall enough to lay out many list rows at once.
 */
package com.privivo.rayclient.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.privivo.rayclient.R;
import com.privivo.rayclient.UiDriver;
import com.privivo.rayclient.adapter.MatchPageDialog;
import com.privivo.rayclient.model.sport.game.GameVo;
import com.privivo.rayclient.model.sport.games.GamesMsgVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.ChampionPage;
import com.privivo.rayclient.mpresenter.sport.GamePage;
import com.privivo.rayclient.mpresenter.sport.GamesPage;
import com.privivo.rayclient.mpresenter.sport.MainActivity;
import com.privivo.rayclient.mpresenter.sport.MatchPage;
import com.privivo.rayclient.mpresenter.sport.MatchPage0;
import com.privivo.rayclient.mpresenter.sport.MatchPage2;
import com.privivo.rayclient.mpresenter.sport.MatchPage3;
import com.privivo.rayclient.mpresenter.sport.MatchPage4;
import com.privivo.rayclient.mpresenter.sport.NoticeBottomSheet;
import com.privivo.rayclient.mservice.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import standin.SportApi;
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
    /**
     * The shared server; its state is changed only inside synchronized blocks on that state.
     */
    private StandInServer server;
    /**
     * The activity the last open() started; every helper searches it.
     */
    private MainActivity main;
    /** Errors that reached no subscriber's handler: on a phone each of them ends the app. */
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();

    @Before
    public void logIn() {
        // Every RxJava error that reaches no onError handler is added to this list instead of
        // going to the default handler, so noUncaughtErrors can fail the test.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        server = UiDriver.server();
        synchronized (server.state) {
            // The account stays in the shared server state between tests, so it is created only
            // once and then reused.
            if (!server.state.accounts.containsKey("matchfan")) {
                State.Account account = new State.Account();
                account.id = "19001";
                account.username = "matchfan";
                account.password = "abc12345";
                server.state.accounts.put(account.username, account);
            }
        }
        ApiService api = ApiService.getInstance();
        // Logs in, then trades the token for a JWT that is stored with a "Bearer " prefix;
        // browseTheFourTabs later reads the sport and the JWT back from UserInfo.
        UserInfoVo vo = api.login("matchfan", "abc12345", "0123456789abcdef0123456789abcdef").blockingFirst();
        vo.setJwtToken("Bearer " + api.authenticate(vo.getToken()).blockingFirst().data);
        UserInfo.subscribe(RuntimeEnvironment.getApplication(), vo);
    }

    @After
    public void noUncaughtErrors() {
        // The handler is reset before the assert, so a failing check does not leave the list
        // collecting errors for the next test.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(Collections.emptyList(), uncaught);
    }

    private void open() {
        Context app = RuntimeEnvironment.getApplication();
        main = UiDriver.start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private void waitFor(String text) {
        UiDriver.waitUntil(text, () -> UiDriver.showsText(main, text));
    }

    private TextView find(String text) {
        TextView view = UiDriver.find(main.getWindow().getDecorView(), text);
        // The failure lists every visible text, so a wrong screen shows in the message.
        if (view == null) throw new AssertionError("no " + text + " in " + UiDriver.visibleTexts(main.getWindow().getDecorView()));
        return view;
    }

    private void tap(View view) {
        view.performClick();
        // Settles after the click so the page's reaction is complete before the next check.
        UiDriver.settle(300);
    }

    /** A finger's tap on the middle of the view: the topmost view there that takes touches gets it. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap point is the view's middle in window coordinates; dispatching to the decor view
        // lets hit testing pick the receiver, unlike performClick, so an overlay above the view
        // gets the tap.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms, a short tap rather than a long press.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        UiDriver.settle(300);
    }

    /** Whether the middle of the mark lies within the team's side of the row. */
    private static boolean beside(View mark, View side) {
        int[] m = new int[2], s = new int[2];
        mark.getLocationInWindow(m);
        side.getLocationInWindow(s);
        int middle = m[1] + mark.getHeight() / 2;
        // For example, a 20 px mark at y 110 has its middle at 120, which lies within a side
        // spanning 100 to 160; a hidden mark never counts.
        return mark.isShown() && middle > s[1] && middle < s[1] + side.getHeight();
    }

    /** The list row holding the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Returns the ancestor whose parent is the RecyclerView, which is the whole row; the view
        // must lie inside a list.
        return view;
    }

    /** Whether the tab's page (a MatchPage0, 2, 3 or 4) shows the text. */
    private boolean tabShows(Class<?> type, String text) {
        for (Fragment f : page().getChildFragmentManager().getFragments()) {
            // Tabs are child fragments of the current page; a tab whose view is not created yet
            // never matches.
            if (type.isInstance(f) && f.getView() != null && UiDriver.find(f.getView(), text) != null) return true;
        }
        return false;
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** The view of the tab's page (a MatchPage0, 2, 3 or 4). */
    private View tabView(Class<?> type) {
        // Returns the first child fragment of that type, even if its view is still null.
        for (Fragment f : page().getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private int currentTab() {
        // The index into the page's ViewPager: 0 Today, 1 Live, 2 Early, 3 Results, the label
        // order used in emptyTabsOfferAnotherTab.
        return ((ViewPager) page().getView().findViewById(R.id.view_pager)).getCurrentItem();
    }

    /**
     * Pulls the tab's list down. Robolectric does not run the spinner's view animation whose end
     * calls the listener, so the pull ends by calling it, as that animation does.
     */
    private SwipyRefreshLayout pull(Class<?> type) throws Exception {
        SwipyRefreshLayout swipe = tabView(type).findViewById(R.id.swipe_refresh);
        // mListener is private, so reflection reads it; setRefreshing(true) first shows the
        // spinner, as a real pull would.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh(SwipyRefreshLayoutDirection.TOP);
        return swipe;
    }

    /** The date pager's page titled with this date. */
    private static View datePage(ViewPager dates, String date) {
        for (int i = 0; i < dates.getChildCount(); i++) {
            // Pages are matched by their title text and only among the pages the pager has
            // created.
            if (date.contentEquals(((TextView) dates.getChildAt(i).findViewById(R.id.text)).getText())) return dates.getChildAt(i);
        }
        throw new AssertionError("no date page " + date);
    }

    @Test
    public void browseTheFourTabs() {
        // A first start (no games stored yet): once the games come, Early's badge is the server's early count.
        open();
        // The Today tab is ready once a seeded match's team name shows.
        waitFor("JDG");
        UserInfoVo user = UserInfo.subscribe(RuntimeEnvironment.getApplication());
        int early = 0;
        // Sums the early counts of every game the server lists for the user, using the endpoint
        // the app calls: the sport prefix plus "game", with the stored JWT.
        for (GamesMsgVo game : ApiService.getInstance().getGameList(user.getBaseSport() + "game", user.getJwtToken()).blockingFirst().getMsgVos()) {
            early += Integer.parseInt(game.getEarly());
        }
        // Tab index 2 is Early; its badge is the match_count view inside that tab.
        TextView badge = ((SmartTabLayout) page().getView().findViewById(R.id.smart_pager)).getTabAt(2).findViewById(R.id.match_count);
        String earlyCount = String.valueOf(early);
        UiDriver.waitUntil("Early's badge " + earlyCount, () -> earlyCount.contentEquals(badge.getText()));
        assertTrue(tabShows(MatchPage2.class, "EDG"));
        // AG超玩会 starts in 25 min: the countdown shows whole in the score column.
        TextView countdown = row(find("AG超玩会")).findViewById(R.id.match_score);
        UiDriver.waitUntil("the countdown", () -> countdown.getText().length() > 0 && countdown.getLayout() != null);
        // The first line ends where the text ends, so the countdown is on one line and is neither
        // wrapped nor cut.
        assertEquals(countdown.getText().length(), countdown.getLayout().getLineEnd(0));
        // Finished matches belong to Results, not Today.
        assertFalse("finished matches are not today's", tabShows(MatchPage2.class, "Team Liquid"));
        UiDriver.screenshot(main, "match-today");

        tap(find("Live"));
        // Live lists only matches in play, so one that has not started must be missing.
        UiDriver.waitUntil("live matches", () -> tabShows(MatchPage0.class, "NAVI"));
        assertFalse("not started", tabShows(MatchPage0.class, "BLG"));
        UiDriver.screenshot(main, "match-live");

        tap(find("Early"));
        // Early and Today share no match.
        UiDriver.waitUntil("early matches", () -> tabShows(MatchPage3.class, "OG"));
        assertFalse(tabShows(MatchPage3.class, "JDG"));
        UiDriver.screenshot(main, "match-early");

        tap(find("Results"));
        // Results show finished matches only.
        UiDriver.waitUntil("results", () -> tabShows(MatchPage4.class, "Team Liquid"));
        assertFalse(tabShows(MatchPage4.class, "OG"));
        // Team Spirit 0:2 Team Liquid: each team's mark beside that team.
        View result = row(UiDriver.find(tabView(MatchPage4.class), "Team Liquid"));
        assertTrue(beside(result.findViewById(R.id.image_success), result.findViewById(R.id.group_page)));
        assertTrue(beside(result.findViewById(R.id.image_failure), result.findViewById(R.id.group_page_2)));
        UiDriver.screenshot(main, "match-results");
    }

    @Test
    public void chooseGames() {
        open();
        waitFor("JDG");
        // The picker opens once the game list and its logos are in; a tap before does nothing or reloads them.
        UiDriver.waitUntil("the games and their logos", () -> main.gameLogos.size() > 0);
        // main_game opens the game picker; main_game_success applies the games ticked in it.
        UiDriver.click(main, R.id.main_game);
        UiDriver.waitUntil("the game picker", () -> UiDriver.showsText(main, "DOTA2"));
        tap(find("DOTA2"));
        UiDriver.click(main, R.id.main_game_success);
        // Choosing one game removes the other games' matches from the tabs.
        UiDriver.waitUntil("only DOTA2 matches", () -> !UiDriver.showsText(main, "JDG"));
        assertTrue(UiDriver.showsText(main, "LGD"));

        // GamesPage, from the title: CS:GO joins, its button saves and goes back to the tabs.
        UiDriver.click(main, R.id.navigation_message);
        // GamesPage is recognised by a game it lists, and tapping that game adds it to the choice.
        UiDriver.waitUntil("the games page", () -> page() instanceof GamesPage && UiDriver.showsText(main, "反恐精英:全球攻势"));
        tap(find("反恐精英:全球攻势"));
        // On GamesPage, main_game is the save button, which returns to MatchPage.
        UiDriver.click(main, R.id.main_game);
        UiDriver.waitUntil("DOTA2 and CS:GO matches", () -> page() instanceof MatchPage && UiDriver.showsText(main, "Vitality"));
        // The earlier choice stays, and the added game's matches join it.
        assertTrue(UiDriver.showsText(main, "LGD"));
        assertFalse(UiDriver.showsText(main, "JDG"));
    }

    @Test
    public void earlyAndResultDates() {
        open();
        waitFor("JDG");
        tap(find("Early"));
        UiDriver.waitUntil("early matches", () -> tabShows(MatchPage3.class, "OG"));
        // Both Early and Results have a date pager, and pickDates runs the same checks on each.
        pickDates(MatchPage3.class);
        tap(find("Results"));
        UiDriver.waitUntil("results", () -> tabShows(MatchPage4.class, "Team Liquid"));
        pickDates(MatchPage4.class);
    }

    /** The first date's title lists the dates and the one picked shows; back and next step through them. */
    private void pickDates(Class<?> type) {
        ViewPager dates = tabView(type).findViewById(R.id.view_pager);
        // Waits until the pager has created more than one page, since the checks step between
        // pages.
        UiDriver.waitUntil("the dates", () -> dates.getChildCount() > 1);
        View first = null;
        for (int i = 0; i < dates.getChildCount(); i++) {
            // The first date's page hides its back button, which is how that page is found.
            if (dates.getChildAt(i).findViewById(R.id.page_back).getVisibility() != View.VISIBLE) first = dates.getChildAt(i);
        }
        // Tapping the date title opens MatchPageDialog as a child fragment of the match page.
        tap(first.findViewById(R.id.text));
        DialogFragment dialog = null;
        for (Fragment f : page().getChildFragmentManager().getFragments()) if (f instanceof MatchPageDialog) dialog = (DialogFragment) f;
        RecyclerView list = dialog.getDialog().findViewById(R.id.recycler_view);
        // The dialog lists the dates in pager order, so the last row's index is also the last
        // page's index.
        int last = list.getAdapter().getItemCount() - 1;
        List<String> titles = new ArrayList<>();
        // Every row must be laid out for findViewHolderForAdapterPosition to return it; each row's
        // item view is itself the TextView.
        for (int i = 0; i <= last; i++) titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        tap(list.findViewHolderForAdapterPosition(last).itemView);
        UiDriver.waitUntil("the last date", () -> dates.getCurrentItem() == last);
        // Back moves one date earlier and next one later; each page is found by its title.
        tap(datePage(dates, titles.get(last)).findViewById(R.id.page_back));
        assertEquals(last - 1, dates.getCurrentItem());
        tap(datePage(dates, titles.get(last - 1)).findViewById(R.id.page_next));
        assertEquals(last, dates.getCurrentItem());
    }

    @Test
    public void emptyTabsOfferAnotherTab() {
        List<State.Match> matches;
        synchronized (server.state) {
            // Takes every match out under the lock, and the finally block puts them back so other
            // tests see the seeded list again.
            matches = new ArrayList<>(server.state.matches);
            server.state.matches.clear();
        }
        try {
            open();
            String[] labels = {"Today", "Live", "Early", "Results"};
            Class<?>[] pages = {MatchPage2.class, MatchPage0.class, MatchPage3.class, MatchPage4.class};
            // The tab each empty tab's button leads to, by index: Today, Live and Results lead to
            // Early (2), and Early leads to Today (0).
            int[] leadsTo = {2, 2, 0, 2};
            // Each round first taps the tab's own label, so wherever the previous button switched
            // to does not matter.
            for (int tab : new int[]{0, 1, 3, 2}) {
                tap(find(labels[tab]));
                View button = tabView(pages[tab]).findViewById(R.id.button);
                UiDriver.waitUntil("the empty " + labels[tab] + " tab", button::isShown);
                tap(button);
                // The label is the assert message, naming the tab whose button led elsewhere.
                assertEquals(labels[tab], leadsTo[tab], currentTab());
            }
        } finally {
            synchronized (server.state) {
                server.state.matches.clear();
                server.state.matches.addAll(matches);
            }
        }
    }

    @Test
    public void pullToRefreshPagesBy30AndGivesUpAfterThreeFailures() throws Exception {
        open();
        waitFor("JDG");
        List<State.Match> added = new ArrayList<>();
        // 25 matches with ids 2101 to 2125, starting 701 to 725 minutes from now.
        for (int i = 1; i <= 25; i++) added.add(match("2" + (100 + i), "Home " + i, "Away " + i, 700 + i));
        synchronized (server.state) {
            server.state.matches.addAll(added);
        }
        AtomicInteger failures = new AtomicInteger();
        try {
            // 8 + 25 of today's matches: 30 on page 1, the last 3 on page 2.
            SwipyRefreshLayout swipe = pull(MatchPage2.class);
            // Page 1 holds 30 of the 33 matches, so "Away 25" is among the 3 that only page 2
            // brings.
            RecyclerView list = tabView(MatchPage2.class).findViewById(R.id.recycler_view);
            UiDriver.waitUntil("a match of page 2", () -> {
                // Scrolling to the last item is what loads the next page, so the poll repeats it
                // until "Away 25" shows.
                if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return tabShows(MatchPage2.class, "Away 25");
            });
            // The spinner stops once the pull's requests have completed.
            assertFalse(swipe.isRefreshing());

            // A server that never answers "200" is asked 3 times; the spinner stops.
            server.route("GET", "/sport/match", request -> {
                // Only requests with type "2", the Today list, fail and are counted; all other
                // types keep the normal handler.
                if (!"2".equals(request.param("type"))) return SportApi.matches(request);
                failures.incrementAndGet();
                // A reply with result "500" is not a success, so the page asks again, up to its
                // limit.
                return StandInServer.vo(GameVo.class, "result", "500", "message", "busy");
            });
            pull(MatchPage2.class);
            UiDriver.waitUntil("three tries", () -> failures.get() >= 3 && !swipe.isRefreshing());
            // Settling a further second and still counting exactly 3 shows that no fourth try is
            // made.
            UiDriver.settle(1000);
            assertEquals(3, failures.get());
        } finally {
            // Puts back the normal route and the match list even when the test fails.
            server.route("GET", "/sport/match", SportApi::matches);
            synchronized (server.state) {
                server.state.matches.removeAll(added);
            }
        }
    }

    /** A match of LPL (game 1) starting in this many minutes, with its two winner odds. */
    private static State.Match match(String id, String home, String away, int startMinutes) {
        State.Match match = new State.Match();
        match.id = id;
        match.gameId = "1";
        match.tournamentId = "31";
        match.tournamentName = "LPL 春季赛";
        match.round = "bo3";
        match.status = "1";
        // start is in milliseconds, so 725 minutes is 725 × 60 000 = 43 500 000 ms from now.
        match.start = System.currentTimeMillis() + startMinutes * 60_000L;
        match.home = new State.Team();
        match.away = new State.Team();
        match.home.name = home;
        match.away.name = away;
        // Team ids are the match id plus 1 or 2 (2101 gives 21011 and 21012); each team's value
        // uses that id as its id, its number and its teamId.
        match.home.id = id + "1";
        match.away.id = id + "2";
        for (State.Team team : new State.Team[]{match.home, match.away}) {
            State.Value value = new State.Value();
            value.id = value.number = team.id;
            value.teamId = team.id;
            value.name = team.name;
            value.groupName = "获胜者";
            value.odds = "1.90";
            // Stamped with State.stamp() at the moment the match is built.
            value.update = State.stamp();
            match.values.add(value);
        }
        return match;
    }

    @Test
    public void openTournamentAndMatch() {
        open();
        waitFor("AG超玩会");
        // Tapping a tournament name opens ChampionPage, with that name as the title.
        tap(find("KPL 春季赛"));
        UiDriver.waitUntil("the tournament", () -> page() instanceof ChampionPage && UiDriver.showsText(main, "QGhappy"));
        assertEquals("KPL 春季赛", ((TextView) main.findViewById(R.id.navigation_message)).getText().toString());
        main.onBackPressed();
        UiDriver.settle(300);
        // LPL's 5 outrights fill three rows: the last row's second cell is blank and takes no selection.
        tap(find("LPL 春季赛"));
        UiDriver.waitUntil("the outrights", () -> page() instanceof ChampionPage && UiDriver.showsText(main, "7.50"));
        // Child 2 of main_container is the third row, and page_gamble_2 is its second cell, the
        // blank one.
        tap(((ViewGroup) main.findViewById(R.id.main_container)).getChildAt(2).findViewById(R.id.page_gamble_2));
        // The slip count stays 0, so the blank cell selected nothing.
        assertEquals("0", ((TextView) main.findViewById(R.id.bottom_count)).getText().toString());
        tap(main.findViewById(R.id.bottom_switch));
        UiDriver.screenshot(main, "outrights-blank-cell");
        main.onBackPressed();
        UiDriver.settle(300);
        waitFor("JDG");

        // Tapping the match row opens GamePage for that match.
        tap(row(find("JDG")));
        UiDriver.waitUntil("the match", () -> page() instanceof GamePage && UiDriver.showsText(main, "TES"));
        UiDriver.waitUntil("the match's odds", () -> UiDriver.showsText(main, "1.75"));
        UiDriver.screenshot(main, "match-detail");
        main.onBackPressed();
        UiDriver.settle(300);
        waitFor("EDG");

        // An outright in the slip is marked when its tournament opens again, beside the blank cell.
        tap(find("LPL 春季赛"));
        UiDriver.waitUntil("the outrights", () -> page() instanceof ChampionPage && UiDriver.showsText(main, "7.50"));
        // Puts the first row's first outright in the slip, then leaves.
        tap(((ViewGroup) main.findViewById(R.id.main_container)).getChildAt(0).findViewById(R.id.page_gamble));
        main.onBackPressed();
        UiDriver.settle(300);
        tap(find("LPL 春季赛"));
        // The pick counts as marked when its background shares button_game_choose's ConstantState,
        // meaning it was set from that drawable.
        UiDriver.waitUntil("the picked outright marked", () -> page() instanceof ChampionPage && UiDriver.showsText(main, "7.50")
                && ((ViewGroup) main.findViewById(R.id.main_container)).getChildAt(0).findViewById(R.id.page_gamble).getBackground()
                        .getConstantState() == main.getResources().getDrawable(R.drawable.button_game_choose).getConstantState());
    }

    @Test
    public void liveOddsAndStatus() {
        open();
        // Waits for a seeded odds value, so the row and its odds are drawn.
        waitFor("1.75");
        View jdgRow = row(find("JDG"));
        try {
            // pushOdds(value id, odds, status): status "1" keeps the side open, "2" shows
            // block_page, and "3" hides both value_page and block_page, as the later checks show.
            server.pushOdds("10041", "1.99", "1");
            UiDriver.waitUntil("odds up", () -> UiDriver.find(jdgRow, "1.99") != null);
            // The rise flashes its icon 10 × 1 s, then the odds show plainly again. Robolectric's
            // clock passes the whole flash (an Animator) within one main-looper step, so its end is what shows.
            UiDriver.waitUntil("the flash's end", () -> jdgRow.findViewById(R.id.image_courage).getVisibility() != View.VISIBLE);
            // Once the flash ends, the odds are drawn white again.
            assertEquals(android.graphics.Color.WHITE, UiDriver.find(jdgRow, "1.99").getCurrentTextColor());

            TextView count = main.findViewById(R.id.bottom_count);
            String before = count.getText().toString();
            touch(UiDriver.find(jdgRow, "JDG"));
            UiDriver.waitUntil("an open side selected", () -> !before.contentEquals(count.getText()));
            // A second touch on the same side takes it out of the slip, so the count returns to
            // its earlier value.
            touch(UiDriver.find(jdgRow, "JDG"));
            assertEquals(before, count.getText().toString());

            server.pushOdds("10041", "2.50", "2");
            UiDriver.waitUntil("suspended", () -> jdgRow.findViewById(R.id.block_page).getVisibility() == View.VISIBLE);
            // The touch lands on whatever is topmost at the side's middle, which is now
            // block_page.
            touch(UiDriver.find(jdgRow, "JDG"));
            assertEquals("a suspended side takes no selection", before, count.getText().toString());

            // An older change is ignored.
            com.privivo.rayclient.model.SocketVo stale = new com.privivo.rayclient.model.SocketVo();
            stale.setSource("odds");
            stale.setMsgVos(java.util.Collections.singletonList(StandInServer.vo(com.privivo.rayclient.model.SocketMsgVo.class,
                    "id", "10042", "odds", "9.99", "status", "1", "lastUpdate", "2000-01-01 00:00:00")));
            // The stale change carries a lastUpdate older than the last push, so the row keeps its
            // odds.
            server.pushMarket(stale);
            UiDriver.settle(1000);
            assertTrue(UiDriver.find(jdgRow, "9.99") == null);

            // Match status "2" puts the match in play, so the row drops its "Starting soon" text.
            server.pushMatchStatus("1004", "2");
            UiDriver.waitUntil("in play", () -> UiDriver.find(jdgRow, "Starting soon") == null);

            server.pushOdds("10041", "2.50", "3");
            UiDriver.waitUntil("closed", () -> jdgRow.findViewById(R.id.value_page).getVisibility() != View.VISIBLE
                    && jdgRow.findViewById(R.id.block_page).getVisibility() != View.VISIBLE);
            touch(UiDriver.find(jdgRow, "JDG"));
            assertEquals("a closed side takes no selection", before, count.getText().toString());
        } finally {
            // Puts back the seeded odds of both sides and match status "0", so later tests find
            // the row as seeded.
            server.pushOdds("10041", "1.75", "1");
            server.pushOdds("10042", "2.05", "1");
            server.pushMatchStatus("1004", "0");
            // Waits until the pushes are handled, here and in the earlier tests' activities (each keeps its
            // socket), so none of them lays out a view while the next test is being set up.
            UiDriver.waitUntil("the seed odds and status back", () -> UiDriver.find(jdgRow, "1.75") != null
                    && UiDriver.find(jdgRow, "2.05") != null && UiDriver.find(jdgRow, "Starting soon") != null);
            // A last settle lets any layout left over from the pushes finish.
            UiDriver.settle(300);
        }
    }

    @Test
    public void noticesTicker() {
        open();
        waitFor("LPL Spring starts today");
        // Climbs from the notice text to the notice_page container, which is the view that takes
        // the tap.
        View ticker = find("LPL Spring starts today");
        while (ticker.getId() != R.id.notice_page) ticker = (View) ticker.getParent();
        tap(ticker);
        UiDriver.waitUntil("the notice sheet", () -> {
            // The notice sheet is a fragment of the activity itself, not of the match page.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NoticeBottomSheet) return true;
            return false;
        });
    }
}
