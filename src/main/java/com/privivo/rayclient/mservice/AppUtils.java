/*
 * Converts between screen units, switches view state and the soft keyboard, limits how often taps
 * are accepted, blurs bitmaps, and turns loose server text into numbers, dates and flags. Every
 * date helper goes through the one shared formatter, so each server time is read as GMT+8 and
 * printed in that zone. The number readers turn bad input into zero instead of throwing. The date
 * readers throw on text that does not match the pattern. The only mutable state is the time of the
 * last accepted click, which every caller of canClick shares.
 */
package com.privivo.rayclient.mservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * Static helpers for views, numbers, server dates and JSON. Server times are
 * "yyyy-MM-dd HH:mm:ss" in GMT+8.
 */
public final class AppUtils {

    public enum BlurPosition { TOP }

    /**
     * withZone makes parsed DateTimes carry GMT+8, so on a device set to UTC a server time of
     * 00:30 still prints as 00:30 and not as 16:30 of the day before.
     */
    private static final DateTimeFormatter dateTimeFormatter =
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(DateTimeZone.forOffsetHours(8));
    private static final String randomChars =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final long clickInterval = 500;
    /**
     * This starts one interval in the past, so the very first canClick passes even when
     * elapsedRealtime is below 500 ms: 0 - (-500) = 500, which is not less than 500.
     */
    private static long lastClickTime = -clickInterval;

    /**
     * With density 2.0, 8 dp gives 16 px, and the result is not rounded.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The drawable may be null, which clears the background.
     */
    public static void setBackground(Drawable drawable, View view) {
        view.setBackground(drawable);
    }

    /**
     * Callers restyle the view themselves.
     */
    public static void setEnabled(boolean enabled, View view) {
        view.setEnabled(enabled);
    }

    /**
     * Hidden views keep their place.
     */
    public static void setVisible(boolean visible, View view) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The stake box is typed into with the bet slip's own keypad, so focus opens no keyboard.
     */
    public static void setupEditText(TextView editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    public static void showKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Click throttle: false within 500 ms of the last accepted click.
     */
    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime ignores changes to the wall clock. A tap at 1200 ms after one accepted
        // at 1000 ms gives 200 < 500, so it is refused.
        if (now - lastClickTime < clickInterval) {
            return false;
        }
        // Only accepted clicks move the window, so fast taps cannot stretch it: taps at 0, 300 and
        // 600 ms allow the first and the third.
        lastClickTime = now;
        return true;
    }

    /**
     * Returns a copy whose upper half (TOP) is box-blurred with the given radius in pixels.
     */
    public static Bitmap blur(Bitmap source, int radius, BlurPosition position) {
        // The blur works on a mutable ARGB_8888 copy so that setPixels is allowed. Integer
        // division means an odd height of 101 blurs rows 0 to 49.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight() / 2;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // This pass runs over each row, and the next pass runs over each column of those blurred
        // rows. Together the two 1-D passes act as a square box of side 2 × radius + 1.
        boxBlur(pixels, width, height, radius, 1, width);
        boxBlur(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along lines of the given length:
     * rows (step 1, lineStep width) or columns (step width, lineStep 1).
     */
    private static void boxBlur(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        // Each line is copied out first so every average reads the values from before this pass.
        // Averaging in place would feed already-blurred pixels into their later neighbours.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends, and n counts only the pixels summed.
                // With radius 2, i = 0 sums k = 0..2 and divides by 3. n is never zero because k =
                // i is always in range.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 0xff;
                    g += (line[k] >> 8) & 0xff;
                    b += line[k] & 0xff;
                }
                pixels[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /**
     * Text that is not a number (empty, null, "-") reads as 0.
     */
    public static BigDecimal toDecimal(String text) {
        try {
            // A null text throws from trim and bad text throws from the BigDecimal constructor.
            // Both are RuntimeExceptions, so both reach the catch.
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    public static boolean exceeds(BigDecimal stake, BigDecimal upper) {
        // compareTo ignores scale, so a stake of 10.0 against an upper bound of 10 counts as equal
        // and does not exceed it.
        return stake.compareTo(upper) > 0;
    }

    /**
     * Text that is not an integer reads as 0.
     */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Whole part of an amount, e.g. "3000.50" gives "3000" and "" gives "0".
     */
    public static String formatAmount(String amount) {
        return toDecimal(amount).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /**
     * Pay limits "min-max" or "min".
     */
    public static String[] splitLimits(String limits) {
        // "100-5000" gives two items and "100" gives one, so the array's length must be checked
        // before the maximum is read.
        return limits.split("-");
    }

    /**
     * A count or score without trailing zeros, e.g. "12.0" gives "12".
     */
    public static String formatNumber(String number) {
        // toPlainString keeps the digits written out: "100" strips to 1E+2, which prints here as
        // "100" and not in exponent form.
        return toDecimal(number).stripTrailingZeros().toPlainString();
    }

    public static DateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    public static DateTime parseDateTime(String time) {
        // This throws IllegalArgumentException on text that does not match the pattern, and
        // formatDate, formatTime and isNewer pass that on.
        return DateTime.parse(time, dateTimeFormatter);
    }

    /**
     * The day of a time, "yyyy-MM-dd": the page title and grouping key of games, notices and
     * wallet records.
     */
    public static String formatDate(String time) {
        return parseDateTime(time).toString("yyyy-MM-dd");
    }

    /**
     * A time as shown on a row or a detail, "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(String time) {
        return parseDateTime(time).toString("yyyy-MM-dd HH:mm");
    }

    public static boolean isNewer(String time, String than) {
        return parseDateTime(time).isAfter(parseDateTime(than));
    }

    /**
     * The server sends the stage as display text.
     */
    public static String matchStageText(Context context, String stage) {
        return stage == null ? "" : stage;
    }

    /**
     * "1" is a win; anything else ("0", "-1") shows as "0", not won.
     */
    public static String toWinStatus(String win) {
        return "1".equals(win) ? "1" : "0";
    }

    /**
     * Reads a top-level value of a JSON object by key or by a JsonPath "$.key"; "" if absent or
     * the text is not a JSON object.
     */
    public static String readJson(String json, String path) {
        try {
            // Only one level is read, so "$.a.b" looks up a key literally named "a.b". optString
            // turns a value that is not a string into its text, so the number 5 gives "5".
            return new JSONObject(json).optString(path.startsWith("$.") ? path.substring(2) : path);
        } catch (JSONException e) {
            return "";
        }
    }

    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    public static String randomString(int length) {
        // Each character is drawn on its own from the 62 digits and letters of randomChars, using
        // a new Random for each call.
        Random random = new Random();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(randomChars.charAt(random.nextInt(randomChars.length())));
        }
        return builder.toString();
    }

    private AppUtils() {
    }
}
