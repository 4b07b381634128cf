/*
 * Shows a bottom-anchored dialog with a title and a vertical list of strings, and reports the
 * tapped row to a caller-supplied Consumer. create builds one shared MatchPageArgs and also copies
 * title and items into the arguments Bundle; initView stretches the content to screen width,
 * rebuilds pageInfo from that Bundle when it is missing, then sets up the window and the list. A
 * row tap writes the row position into pageInfo.selectedIndex on a new thread, then calls the
 * callback on the main thread with that same MatchPageArgs. Its dialog field lets the caller
 * dismiss the dialog; onDetach drops the adapter and the list reference.
 */
package com.privivo.rayclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MaxPage;
import com.privivo.rayclient.adapter.adapter.WrapContentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MatchPageDialog extends BaseDialog {

    @BindView(R.id.image_cancel)
    ImageView mCancelBtn;

    @BindView(R.id.image_page)
    View mCancelPage;

    @BindView(R.id.content)
    MaxPage mContent;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Receives the shared MatchPageArgs after each row tap; it must be set through setCallback
     * before the first tap, since notifyCallback calls it without a null check.
     */
    private Consumer<MatchPageArgs> callback;
    private RecyclerViewAdapter adapter;

    /**
     * Set by create, or rebuilt in initView from the arguments; the same instance goes to the
     * callback on every tap, so each tap overwrites selectedIndex.
     */
    private MatchPageArgs pageInfo;

    /**
     * Carries data both ways: title and items in, selectedIndex out, plus the dialog so the
     * callback can dismiss it.
     */
    public static class MatchPageArgs {

        public MatchPageDialog dialog;

        public String title;
        /**
         * Holds the tapped row position as decimal text, e.g. "2" for the third item; null until
         * the first tap.
         */
        public String selectedIndex;

        public List<String> items;
    }

    /**
     * Returns this so it can be chained after create.
     */
    public MatchPageDialog setCallback(Consumer<MatchPageArgs> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The title and items are also kept in the arguments Bundle, so a dialog recreated by the
     * system after a configuration change can rebuild pageInfo.
     */
    public static MatchPageDialog create(String title, List<String> items) {
        MatchPageDialog fragment = new MatchPageDialog();
        fragment.setCancelable(true);

        fragment.pageInfo = new MatchPageArgs();
        fragment.pageInfo.title = title;
        fragment.pageInfo.items = items;
        fragment.pageInfo.dialog = fragment;

        Bundle args = new Bundle();
        args.putString("title", title);
        // putStringArrayList takes an ArrayList, so the items are copied into one; a null list
        // stays null, which getItemCount treats as zero rows.
        args.putStringArrayList("items", items == null ? null : new ArrayList<String>(items));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        ViewGroup.LayoutParams layoutParams = mContent.getLayoutParams();
        WindowManager wm = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(dm);
        // The width is the full display width in pixels, e.g. 1080 on a 1080x1920 screen.
        layoutParams.width = dm.widthPixels;
        mContent.setLayoutParams(layoutParams);

        mContent.setMaxHeight(434);

        // pageInfo is null when the fragment was built without create, such as when the system
        // restores it; requireNonNull throws if there are no arguments. The callback is not part
        // of the Bundle and keeps whatever setCallback set on this instance.
        if (pageInfo == null) {
            Bundle args = Objects.requireNonNull(getArguments());
            pageInfo = new MatchPageArgs();
            pageInfo.title = args.getString("title");
            pageInfo.items = args.getStringArrayList("items");
            pageInfo.dialog = this;
        }

        mTitle.setText(pageInfo.title);

        setupWindow();
        // setupViews must run after pageInfo is set, because the adapter reads pageInfo.items as
        // soon as it is attached.
        setupViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After detach mRecyclerView is null, so no code may use it past this point.
        adapter = null;

        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    private void setupWindow() {
        // With no window, gravity, dimming and outside-touch cancelling all stay at their
        // defaults.
        if (dialog.getWindow() == null) return;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;

        // dimAmount only takes effect together with FLAG_DIM_BEHIND, added just below.
        params.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.setCanceledOnTouchOutside(true);
    }

    private void setupViews() {
        adapter = new RecyclerViewAdapter();

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new WrapContentManager(activity, LinearLayoutManager.VERTICAL, false));

        // A delay of 0 makes every row start animationSet at the same time rather than one after
        // another.
        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0);
        mRecyclerView.setLayoutAnimation(controller);

        // Keeps up to 30 off-screen rows ready for reuse without binding them again.
        mRecyclerView.setItemViewCacheSize(30);

        mRecyclerView.setAdapter(adapter);

        // Tapping the backdrop page or the cancel icon only dismisses; neither calls the callback.
        animateOnClick(mCancelPage).subscribe(this::dismissFromPage);

        animateOnClick(mCancelBtn).subscribe(this::dismissFromButton);
    }

    private void dismissFromPage(Object view) throws Exception {
        dialog.dismiss();
    }

    private void dismissFromButton(Object view) throws Exception {
        dialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_match_page;
    }

    /**
     * Inner class, so it reads pageInfo and callback from the enclosing dialog; it uses the raw
     * Adapter type, so holders are cast to ViewHolder when bound.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // A null item list shows an empty list instead of failing.
            return pageInfo.items == null ? 0 : pageInfo.items.size();
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            bindItem(((ViewHolder) holder), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }

        @NonNull
        public ViewHolder inflateItemView(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_match_page_wheel_picker, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("CheckResult")
        public void bindItem(@NonNull ViewHolder holder, final int position) {
            holder.text.setText(pageInfo.items.get(position));
            // The tag is rewritten on every bind, so a recycled holder always carries the position
            // of its latest bind.
            holder.rootView.setTag(position);
            // The subscription result is not stored, which is why CheckResult is suppressed on
            // this method.
            animateOnClick(holder.rootView).subscribe(view -> onItemSelected(holder, view));
        }

        private void onItemSelected(ViewHolder holder, Object view) throws Exception {
            // recordSelection runs on a new thread, then observeOn moves the emission to the main
            // thread before the callback. Tapping the row bound at position 3 sets selectedIndex
            // to "3" before the callback sees it.
            Observable.just(pageInfo)
                    .subscribeOn(Schedulers.newThread())
                    .doOnNext((data) -> recordSelection(holder, data))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::notifyCallback);
        }

        // The item's position is kept in the view tag and reported as text.
        private void recordSelection(ViewHolder holder, MatchPageArgs data) throws Exception {
            data.selectedIndex = String.valueOf(holder.rootView.getTag());
        }

        private void notifyCallback(MatchPageArgs data) throws Exception {
            callback.accept(data);
        }

        /**
         * ButterKnife.bind fills text; rootView keeps the whole row for its position tag and click
         * handling.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text)
            TextView text;

            View rootView;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                rootView = view;
            }
        }
    }
}
