/*
 * Helpers shared by the bet tests. They start MainActivity, fetch matches straight from the server
 * through ApiService, simulate odds taps without the match pages' layouts, and reach into the
 * slip's RecyclerView rows and their keypads. Rows are found by adapter position after scrolling
 * to them, so the row helpers work even for rows off screen. The dialog helpers walk the support
 * fragment manager and read or dismiss every DialogFragment it holds.
 */
package com.privivo.rayclient;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.MainActivity;
import com.privivo.rayclient.mservice.ApiService;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A signed-in new user on MainActivity, odds taps as the match pages make them, and the slip's rows. */
final class BetDriver {
    private BetDriver() {
    }

    /** MainActivity as LoginPage starts it. */
    static MainActivity startMain() {
        // The extra "0" is what LoginPage passes when it opens MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("MainActivity", "0");
        MainActivity main = UiDriver.start(MainActivity.class, intent);
        UiDriver.settle(300);
        return main;
    }

    /** The server's match list of a type ("1" live, "2" today), as the match pages fetch it. */
    static List<GameMsgVo> matches(UserInfoVo user, String type) {
        // Blocks until the first reply, calling the API with the user's sport base URL and token,
        // as the match pages do.
        return ApiService.getInstance().getMatchList(user.getBaseSport() + "match", user.getJwtToken(), type, "1")
                .blockingFirst().getMsgVos();
    }

    /** The server's match with this id. */
    static GameMsgVo match(UserInfoVo user, String id) {
        // Asks with an empty type and searches the result by id; a missing id fails the test.
        for (GameMsgVo match : matches(user, "")) if (match.getId().equals(id)) return match;
        throw new AssertionError("no match " + id);
    }

    /** The texts of the dialogs shown over the activity. */
    static List<String> dialogTexts(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments whose dialog has not been created yet are skipped.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                texts.addAll(UiDriver.visibleTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView()));
            }
        }
        return texts;
    }

    static void waitForDialog(FragmentActivity activity, String text) {
        // Texts are joined with "|", so a search text without that sign cannot match across two
        // views.
        UiDriver.waitUntil("a dialog showing " + text, () -> String.join("|", dialogTexts(activity)).contains(text));
    }

    static void dismissDialogs(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // dismissAllowingStateLoss works even after the activity has saved its state, where
            // dismiss would throw.
            if (fragment instanceof DialogFragment) ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        UiDriver.settle(200);
    }

    /** Clicks the view with this id in the dialog of this class. */
    static void clickInDialog(FragmentActivity activity, Class<?> type, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment of the type gets the click, so two open dialogs of one class are both
            // clicked.
            if (type.isInstance(fragment)) ((DialogFragment) fragment).getDialog().findViewById(id).performClick();
        }
        UiDriver.settle(300);
    }

    /** Taps the odds value i of the match: an odds box tagged with the value in a row tagged with the match. */
    static void tapOdds(MainActivity main, GameMsgVo match, int i) {
        // selectOdds gets a view tagged with the odds value inside a parent tagged with the match,
        // the same shape a match list row gives it; these views are never attached to the screen.
        FrameLayout row = new FrameLayout(main);
        row.setTag(match);
        View odds = new View(main);
        odds.setTag(match.getValueVos().get(i));
        row.addView(odds);
        main.selectOdds(odds);
        UiDriver.settle(100);
    }

    static RecyclerView slip(Activity main) {
        return main.findViewById(R.id.content_page).findViewById(R.id.recycler_view);
    }

    /** A view of the slip's row at the position (the slip panel is open). */
    static View rowView(Activity main, int position, int id) {
        RecyclerView slip = slip(main);
        // The RecyclerView only binds holders for laid-out rows, so it is scrolled there and
        // settled before the lookup; a null holder fails the test.
        slip.scrollToPosition(position);
        UiDriver.settle(100);
        RecyclerView.ViewHolder holder = slip.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no slip row " + position);
        return holder.itemView.findViewById(id);
    }

    static String rowText(Activity main, int position, int id) {
        return ((TextView) rowView(main, position, id)).getText().toString();
    }

    /** Opens the row's keypad and presses its keys: digits, 'd' delete, 'm' max. */
    static void keys(Activity main, int position, String keys) {
        // The keypad lives inside the row; when its container is hidden, tapping the bonus field
        // opens it.
        if (rowView(main, position, R.id.container).getVisibility() != View.VISIBLE) {
            rowView(main, position, R.id.bonus).performClick();
            UiDriver.settle(200);
        }
        for (char key : keys.toCharArray()) {
            // For example, "d15" presses calculator_delete, then calculator_1, then calculator_5;
            // other characters map to ids by name.
            int id = key == 'd' ? R.id.calculator_delete : key == 'm' ? R.id.calculator_max_page
                    : main.getResources().getIdentifier("calculator_" + key, "id", main.getPackageName());
            rowView(main, position, id).performClick();
            UiDriver.settle(150);
        }
        // A longer final settle lets the slip totals update after the last key.
        UiDriver.settle(400);
    }

    static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
