/*
 * Checks the bet slip through the screens. Each test signs in a new user, starts MainActivity,
 * adds selections with tapOdds on matches fetched from the server, opens the slip with
 * bottom_switch and types stakes on the row keypads. Expected returns are stake times odds rounded
 * to two places, and multiples add up their combinations. Placing is checked both in the success
 * dialog and in the server's balances and orders, and server pushes through pushOdds change odds
 * while the slip is open.
 */
package com.privivo.rayclient;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivo.rayclient.adapter.ContentDialog;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.ChampionPage;
import com.privivo.rayclient.mpresenter.sport.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.util.List;

import standin.OrderApi;

import static com.privivo.rayclient.BetDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bet slip at the bottom of MainActivity: selections, stakes, parlays and multiples, placing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BetSlipTest {

    @Test
    public void tappingOddsAddsAndRemovesSelectionsAndTheSlipIsKept() {
        UserInfoVo user = UiDriver.signInNewUser();
        MainActivity main = startMain();
        GameMsgVo first = match(user, "1006"), second = match(user, "1007");
        tapOdds(main, first, 0);
        tapOdds(main, second, 1);
        assertEquals("2", text(main, R.id.bottom_count));
        // The selection flag is set on the value object the test holds, and a second MainActivity
        // shows the same count, so the slip outlives the activity.
        assertTrue(first.getValueVos().get(0).isSelect());
        assertEquals("2", text(startMain(), R.id.bottom_count));

        // Tapping the same odds again removes that selection, and deleting the last row from the
        // slip clears the other flag too.
        tapOdds(main, first, 0);
        assertFalse(first.getValueVos().get(0).isSelect());
        assertEquals("1", text(main, R.id.bottom_count));
        UiDriver.click(main, R.id.bottom_switch);
        rowView(main, 0, R.id.image_page).performClick();
        UiDriver.settle(300);
        assertEquals("0", text(main, R.id.bottom_count));
        assertFalse(second.getValueVos().get(1).isSelect());
    }

    @Test
    public void keypadStakeWinsStakeTimesOddsAndOverTheLimitWarns() {
        UserInfoVo user = UiDriver.signInNewUser();
        // Pushed before the start so the match carries odds of 1.555, which makes the rounding
        // visible.
        UiDriver.server().pushOdds("10081", "1.555", "1");
        MainActivity main = startMain();
        tapOdds(main, match(user, "1008"), 0);
        UiDriver.click(main, R.id.bottom_switch);
        keys(main, 0, "3");
        assertEquals("4.67", rowText(main, 0, R.id.bonus)); // 3 × 1.555 = 4.665, half up
        keys(main, 0, "d15");
        // "d15" deletes the 3 and types 15: 15 × 1.555 = 23.325, rounded up to 23.33.
        assertEquals("23.33", rowText(main, 0, R.id.bonus));
        assertEquals("15.00", text(main, R.id.bottom_stake));
        assertEquals("23.33", text(main, R.id.bottom_bonus));

        // A stake that is not a number counts as 0 and the row keeps working.
        ((TextView) rowView(main, 0, R.id.stake)).setText(".");
        UiDriver.settle(300);
        ((TextView) rowView(main, 0, R.id.stake)).setText("2");
        UiDriver.settle(300);
        // 2 × 1.555 = 3.11.
        assertEquals("3.11", rowText(main, 0, R.id.bonus));

        keys(main, 0, "m1");
        // Max followed by a 1 gives 50001, above the upper limit, so placing shows the upper-limit
        // message and the row's warning.
        assertEquals("50001", rowText(main, 0, R.id.stake));
        UiDriver.click(main, R.id.bottom_button);
        waitForDialog(main, main.getString(R.string.gamble_order_upper));
        assertEquals(View.VISIBLE, rowView(main, 0, R.id.warning).getVisibility());
    }

    @Test
    public void sameStakeOnAllSinglesParlayAndMultiples() {
        UserInfoVo user = UiDriver.signInNewUser();
        MainActivity main = startMain();
        tapOdds(main, match(user, "1009"), 0); // 1.80
        tapOdds(main, match(user, "1010"), 0); // 1.72
        tapOdds(main, match(user, "1011"), 0); // 2.00
        UiDriver.click(main, R.id.bottom_switch);
        // Rows 0 to 2 are the singles; tapping row 3 unfolds the parlay rows below it.
        rowView(main, 3, R.id.name).performClick(); // unfolds the parlays
        UiDriver.settle(300);

        // Row 4 copies its stake to every single: 10 × (1.80 + 1.72 + 2.00) = 55.20.
        keys(main, 4, "10");
        for (int i = 0; i < 3; i++) assertEquals("10", rowText(main, i, R.id.stake));
        assertEquals("55.20", rowText(main, 4, R.id.bonus));
        keys(main, 6, "10");
        // Row 6 is the three-leg parlay: 1.80 × 1.72 × 2.00 = 6.192.
        assertEquals("61.92", rowText(main, 6, R.id.bonus)); // 10 × 6.192
        keys(main, 7, "10");
        // Row 7 counts four bets at 10 each: the three doubles (3.096, 3.60 and 3.44) and the
        // three-leg parlay.
        assertEquals("4", rowText(main, 7, R.id.count));
        assertEquals("163.28", rowText(main, 7, R.id.bonus)); // 30.96 + 36.00 + 34.40 + 61.92
        // The other multiple keeps its own (empty) stake.
        assertEquals("", rowText(main, 8, R.id.stake));
        // Row 4's stake is not counted on its own, only through the singles it filled.
        assertEquals("80.00", text(main, R.id.bottom_stake)); // 3 × 10 + 10 + 4 × 10
        UiDriver.screenshot(main, "slip");
    }

    @Test
    public void placingTheSlipShowsThePlacedOrders() {
        UserInfoVo user = UiDriver.signInNewUser();
        MainActivity main = startMain();
        // Expected returns are 20 × 1.75 = 35.00 and 30 × 1.90 = 57.00, and the balance falls from
        // 1000 by the 50 staked.
        tapOdds(main, match(user, "1004"), 0); // 1.75
        tapOdds(main, match(user, "1005"), 1); // 1.90
        UiDriver.click(main, R.id.bottom_switch);
        keys(main, 0, "20");
        keys(main, 1, "30");
        UiDriver.click(main, R.id.bottom_button);
        waitForDialog(main, main.getString(R.string.gamble_order_content_success));
        String shown = String.join("|", dialogTexts(main));
        assertTrue(shown, shown.contains("35.00") && shown.contains("57.00"));
        assertEquals("0", text(main, R.id.bottom_count));
        // compareTo ignores scale, so both 950 and 950.00 pass.
        assertEquals(0, new BigDecimal("950").compareTo(UiDriver.server().state.accounts.get(user.getUsername()).balance));
        UiDriver.screenshot(main, "placed");
    }

    @Test
    public void anOutrightOfTheTournamentIsPlaced() {
        UiDriver.signInNewUser();
        MainActivity main = startMain();
        // Opens the outright page for tournament "31" directly, then waits until a price of 2.80
        // shows.
        main.openPage(new ChampionPage(), "31"); // as tapping the tournament's name does
        UiDriver.waitUntil("the outrights", () -> UiDriver.showsText(main, "2.80"));
        // The first child of the container must be JDG's outright; tapping it adds it to the slip
        // like any other odds.
        View cheapest = ((ViewGroup) main.findViewById(R.id.main_container)).getChildAt(0).findViewById(R.id.page_gamble);
        assertEquals("JDG", ((TextView) cheapest.findViewById(R.id.name)).getText().toString());
        // 5 outrights: all shown, no show/hide control and no "no matches" text.
        assertFalse(UiDriver.showsText(main, main.getString(R.string.champion_open)));
        assertFalse(UiDriver.showsText(main, main.getString(R.string.label_no_matches)));
        UiDriver.screenshot(main, "outrights");
        cheapest.performClick();
        UiDriver.settle(300);
        UiDriver.click(main, R.id.bottom_switch);
        keys(main, 0, "20");
        UiDriver.click(main, R.id.bottom_button);
        waitForDialog(main, main.getString(R.string.gamble_order_content_success));
        List<OrderApi.Order> orders = UiDriver.server().state.orders;
        // The newest order on the server must hold the outright with id 1901.
        assertEquals("1901", orders.get(orders.size() - 1).matches.get(0).id);
    }

    @Test
    public void refusalsAndChangedOddsShowTheirMessages() {
        UserInfoVo user = UiDriver.signInNewUser();
        MainActivity main = startMain();
        tapOdds(main, match(user, "1012"), 0); // 1.66
        UiDriver.click(main, R.id.bottom_switch);
        // A stake of 5 is refused with the lower-limit message.
        keys(main, 0, "5");
        UiDriver.click(main, R.id.bottom_button);
        waitForDialog(main, main.getString(R.string.gamble_order_lower));
        dismissDialogs(main);

        // "d1500" replaces 5 with 1500, more than the new user's balance. The balance message and
        // the bottom warning show, and confirming opens an activity with the extra "odds".
        keys(main, 0, "d1500");
        UiDriver.click(main, R.id.bottom_button);
        waitForDialog(main, main.getString(R.string.gamble_order_balance));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_warning).getVisibility());
        clickInDialog(main, ContentDialog.class, R.id.button_confirm);
        assertEquals("odds", shadowOf(main).getNextStartedActivity().getStringExtra("odds"));
        dismissDialogs(main);

        // Four deletes clear 1500 before 100 is typed.
        keys(main, 0, "dddd100");
        // The server's odds change under the state's lock and without a push, so the slip still
        // places at 1.66 and is refused with the new price.
        synchronized (UiDriver.server().state) {
            UiDriver.server().state.value("10121").odds = "1.70";
        }
        UiDriver.click(main, R.id.bottom_button);
        waitForDialog(main, "赔率已变为 1.70");
        dismissDialogs(main);

        // A push does reach the slip: the row shows @1.60, and accepting the change places 100 ×
        // 1.60 = 160.00.
        UiDriver.server().pushOdds("10121", "1.60", "1");
        UiDriver.waitUntil("the new odds in the slip", () -> rowText(main, 0, R.id.odds).equals("@1.60"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_change).getVisibility());
        UiDriver.click(main, R.id.bottom_change);
        UiDriver.click(main, R.id.bottom_button);
        waitForDialog(main, main.getString(R.string.gamble_order_content_success));
        assertTrue(String.join("|", dialogTexts(main)).contains("160.00"));
    }
}
