package com.privivo.rayclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.BaseSportHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would: the stand-in server, the main looper, clicks, texts, screenshots. */
public final class UiDriver {
    /** New users get mobiles base + 1, base + 2, ...: unique on one server. */
    private static final int mobileBase = new Random().nextInt(50_000_000);
    private static int users;
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private UiDriver() {
    }

    public static StandInServer server() {
        return StandInServer.ensureStarted();
    }

    /** Registers a new account through the server's routes and logs it in as LoginPage does (the session goes to UserInfo). */
    public static UserInfoVo signInNewUser() {
        server();
        ApiService api = ApiService.getInstance();
        String mobile = String.format("139%08d", mobileBase + ++users), username = "user" + mobile.substring(5);
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        api.sendVerificationCode(form).blockingFirst();
        form.put("username", username);
        form.put("password", "abc123");
        form.put("fullName", "张三");
        form.put("verificationCode", server().state.codes.get(mobile));
        api.register(BaseSportHolder.getBaseMember() + "/register/user", form).blockingFirst();
        UserInfoVo vo = api.login(username, "abc123", "device").blockingFirst();
        vo.setJwtToken("Bearer " + api.authenticate(vo.getToken()).blockingFirst().data);
        UserInfo.subscribe(RuntimeEnvironment.getApplication(), vo);
        return vo;
    }

    /** Runs the main looper (and its clock) until the condition holds; background Rx threads run in real time. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            step();
        }
    }

    /** Lets the app run for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) step();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Recreates a started activity as the system does after a rotation; returns the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = controllers.get(activity).recreate();
        controllers.put(controller.get(), controller);
        return (T) controller.get();
    }

    /** Follows the activity's last startActivity into a new running activity. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** The first shown text view under the root with exactly this text, or null. */
    public static TextView find(View view, String text) {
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

    public static boolean showsText(Activity activity, String text) {
        for (String t : visibleTexts(activity.getWindow().getDecorView())) if (t.contains(text)) return true;
        return false;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        settle(50);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        settle(20);
    }

    /** Draws the window into target/screenshots/NAME.png (needs @GraphicsMode(NATIVE) on the test). */
    public static File screenshot(Activity activity, String name) {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Draws a window's root view (a dialog's, say) into target/screenshots/NAME.png. */
    public static File screenshot(View root, String name) {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
