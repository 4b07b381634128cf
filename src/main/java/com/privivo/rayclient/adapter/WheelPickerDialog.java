/*
 * Shows a year/month/day wheel picker anchored to the bottom of the screen and reports the chosen
 * date as text to a callback the caller supplies. newInstance stores the title both in data and in
 * the fragment arguments. initView sizes the content, rebuilds data from the arguments when
 * needed, and calls loadDatePickers, which builds the three wheel lists off the main thread and
 * applies them on it. Picking a month reloads the day wheel for that month. A confirm click
 * formats the selection into data.date and then passes data to resultCallback on the main thread.
 */
package com.privivo.rayclient.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import butterknife.BindView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.privivo.rayclient.R;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WheelPickerDialog extends BaseDialog {

    /**
     * date stays unset until the first confirm and then holds the year-MM-dd string built by
     * formatDate.
     */
    public static class WheelPickerData {
        public String title;
        public String date;
        public WheelPickerDialog dialog;
    }

    private WheelPickerData data;
    private Consumer<WheelPickerData> resultCallback;

    @BindView(R.id.content)
    View mContent;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.wheel_picker_year)
    WheelPicker mWheelYear;
    @BindView(R.id.wheel_picker_month)
    WheelPicker mWheelMonth;
    @BindView(R.id.wheel_picker_day)
    WheelPicker mWheelDay;
    @BindView(R.id.button_confirm)
    Button mConfirmBtn;

    public WheelPickerDialog setResultCallback(Consumer<WheelPickerData> callback) {
        resultCallback = callback;
        return this;
    }

    /**
     * The title also goes into the arguments, so a dialog the framework recreates through the
     * empty constructor can rebuild data in initView.
     */
    public static WheelPickerDialog newInstance(String title) {
        WheelPickerDialog dialog = new WheelPickerDialog();
        dialog.setCancelable(true);
        WheelPickerData data = dialog.data = new WheelPickerData();
        data.title = title;
        data.dialog = dialog;
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_wheel_picker_page;
    }

    @Override
    public void initView(Bundle savedInstanceState, View layout) {
        ViewGroup.LayoutParams layoutParams = mContent.getLayoutParams();
        WindowManager windowManager = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(outMetrics);
        // Full screen width and 46% of the height, truncated: a 1920 px tall screen gives 883 px.
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = (int) (outMetrics.heightPixels * 0.46);
        mContent.setLayoutParams(layoutParams);
        // data is null when the dialog was not made by newInstance, such as after recreation. The
        // title then comes from the arguments, which must be set.
        if (data == null) {
            data = new WheelPickerData();
            data.title = Objects.requireNonNull(getArguments()).getString("title");
            data.dialog = this;
        }
        mTitle.setText(data.title);
        configureWindow();
        loadDatePickers();
    }

    private void configureWindow() {
        if (dialog.getWindow() == null) return;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // BOTTOM gravity pins the window to the lower screen edge; the dim and outside-touch
        // cancel match ProxyDialog.
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void loadDatePickers() {
        // For current year Y, yearToIndex gives Y-112 and yearRange emits 100 years, so the wheel
        // lists Y-112 through Y-13 as strings.
        Observable.just(new DateTime())
                .subscribeOn(Schedulers.newThread())
                .map(DateTime::getYear)
                .map(WheelPickerDialog::yearToIndex)
                .flatMap(WheelPickerDialog::yearRange)
                .map(String::valueOf)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setYears);

        // Months 1 to 12 become "01" to "12".
        Observable.range(1, 12)
                .subscribeOn(Schedulers.newThread())
                .map(String::valueOf)
                .map(WheelPickerDialog::padTwoDigits)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setMonths);

        // The day wheel starts with 30 entries, because onMonthSelected is attached only once the
        // months are set.
        loadDays(30);

        // Each confirm click formats the current selection, stores it in data.date, then hands
        // data on.
        animateOnClick(mConfirmBtn)
                .map(this::formatDate)
                .doOnNext(this::setDateText)
                .subscribe(this::onConfirmed);
    }

    // First year offered: 112 years before the current one.
    private static Integer yearToIndex(Integer year) throws Exception {
        return year - 112;
    }

    private static ObservableSource<Integer> yearRange(Integer startYear) throws Exception {
        // Emits start through start+99.
        return Observable.range(startYear, 100);
    }

    private void setYears(List<String> years) throws Exception {
        mWheelYear.setData(years);
        // Position 90 selects Y-112+90, that is Y-22.
        mWheelYear.setSelectedItemPosition(90);
    }

    private static String padTwoDigits(String num) throws Exception {
        // "7" becomes "07"; strings of two or more characters are returned unchanged.
        return num.length() < 2 ? "0" + num : num;
    }

    private void setMonths(List<String> months) throws Exception {
        mWheelMonth.setData(months);
        // Position 5 selects "06". The listener is added only after the data is set.
        mWheelMonth.setSelectedItemPosition(5);
        mWheelMonth.setOnItemSelectedListener(this::onMonthSelected);
    }

    private void onMonthSelected(WheelPicker picker, Object data, int position) {
        // The year is read from the year wheel's current item, and month text such as "02" parses
        // to 2.
        int year = Integer.valueOf(String.valueOf(mWheelYear.getData()
                .get(mWheelYear.getCurrentItemPosition())));
        int month = Integer.valueOf(String.valueOf(data));
        loadDays(daysInMonth(year, month));
    }

    private String formatDate(Object o) throws Exception {
        // Joins the current item of each wheel with dashes: year Y with "06" and "16" gives
        // Y-06-16.
        return mWheelYear.getData().get(mWheelYear.getCurrentItemPosition()) + "-"
                + mWheelMonth.getData().get(mWheelMonth.getCurrentItemPosition()) + "-"
                + mWheelDay.getData().get(mWheelDay.getCurrentItemPosition());
    }

    private void setDateText(String date) throws Exception {
        data.date = date;
    }

    private void onConfirmed(String date) throws Exception {
        // Routes data through a new thread back to the main thread, so the callback runs after the
        // current click handling returns.
        Observable.just(data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverResult);
    }

    private void deliverResult(WheelPickerData data) throws Exception {
        resultCallback.accept(data);
    }

    private void loadDays(int dayCount) {
        // Each call replaces the disposables field with the newest subscription.
        disposables = Observable.range(1, dayCount)
                .subscribeOn(Schedulers.newThread())
                .map(String::valueOf)
                .map(WheelPickerDialog::padDay)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setDays);
    }

    private static String padDay(String day) throws Exception {
        // Same padding as padTwoDigits: "9" becomes "09".
        return day.length() < 2 ? "0" + day : day;
    }

    private void setDays(List<String> days) throws Exception {
        mWheelDay.setData(days);
        // Position 15 selects "16". Every day count used here is at least 28, so that position
        // exists.
        mWheelDay.setSelectedItemPosition(15);
    }

    // Number of days in the given month of the given year.
    private int daysInMonth(int year, int month) {
        // Day 14 at noon exists in every month, so the constructed date is valid. The maximum day
        // of month then gives 30 for April and 29 for a leap-year February.
        DateTime dateTime = new DateTime(year, month, 14, 12, 0, 0);
        return dateTime.dayOfMonth().getMaximumValue();
    }
}
