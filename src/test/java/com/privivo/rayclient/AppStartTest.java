package com.privivo.rayclient;

import android.app.Activity;
import android.content.Intent;


import com.privivo.rayclient.adapter.PromoDialog;
import com.privivo.rayclient.mpresenter.sport.MainActivity;
import com.privivo.rayclient.mpresenter.user.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start as README runs it: the launcher activity from the manifest, the splash, then
 * MainActivity; prints the visible texts and saves target/screenshots/start.png. At that start the
 * first promotion pops up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void splashOpensMainActivity() throws Exception {
        Activity main = startFromLauncher();
        UiDriver.waitUntil("the match lists", () -> UiDriver.showsText(main, "NAVI"));
        System.out.println("Visible texts: " + UiDriver.visibleTexts(main.getWindow().getDecorView()));
        System.out.println("Screenshot: " + UiDriver.screenshot(main, "start").getAbsolutePath());
    }

    @Test
    public void promotionPopupOpensThePromotions() throws Exception {
        UiDriver.signInNewUser();
        MainActivity main = (MainActivity) startFromLauncher();
        UiDriver.waitUntil("the promotion popup", () -> popup(main) != null
                && popup(main).getDialog().findViewById(R.id.image_page).isShown());
        popup(main).getDialog().findViewById(R.id.image).performClick();
        UiDriver.waitUntil("the popup to close", () -> popup(main) == null);

        Activity user = UiDriver.follow(main);
        assertTrue(user instanceof UserActivity);
        assertEquals("move", user.getIntent().getStringExtra("odds"));
        UiDriver.waitUntil("the promotions", () -> UiDriver.showsText(user, "新人礼包"));
    }

    /** The popup shows its picture again when the system recreates the screen, as after a rotation. */
    @Test
    public void promotionPopupShowsAgainAfterTheScreenIsRecreated() throws Exception {
        UiDriver.signInNewUser();
        MainActivity main = (MainActivity) startFromLauncher();
        UiDriver.waitUntil("the promotion popup", () -> popup(main) != null);
        MainActivity restored = UiDriver.recreate(main);
        UiDriver.waitUntil("the promotion popup again", () -> popup(restored) != null && popup(restored).getDialog() != null
                && popup(restored).getDialog().findViewById(R.id.image_page).isShown());
    }

    private static PromoDialog popup(MainActivity main) {
        return (PromoDialog) main.getSupportFragmentManager().findFragmentByTag(PromoDialog.class.getSimpleName());
    }

    private static Activity startFromLauncher() throws Exception {
        UiDriver.server();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = UiDriver.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        assertTrue(splash instanceof SplashActivity);
        assertEquals("LoginPage plays the video by this number", 2131623936, R.raw.login_video);

        UiDriver.waitUntil("the splash to open the next page", splash::isFinishing);
        Activity main = UiDriver.follow(splash);
        assertTrue(main instanceof MainActivity);
        assertEquals("SplashActivity", main.getIntent().getStringExtra("MainActivity"));
        return main;
    }
}
