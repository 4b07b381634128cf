/*
 * Shows the user's orders that are not complete yet, paged like SearchCompletePage but with "0" as
 * the third request argument, no delay and an empty state. loadResults calls
 * activity.applyStatusBarStyle before the request and activity.hideLoading after it, reports the
 * response code and stops the spinner. It then appends a non-null list from a "200" reply to
 * messages. showResults shows main_page, whose button closes the host activity, when the list is
 * empty, and otherwise shows game_page with the list. The host must be a UserActivity, since
 * onAttach and initViews cast it.
 */
package com.privivo.rayclient.mpresenter.user.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.SearchPageAdapter;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.search.UserSearchMsgVo;
import com.privivo.rayclient.model.user.search.UserSearchVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;

import java.util.ArrayList;
import java.util.List;

public class SearchNotCompletePage extends BaseFragment {

    // hosts
    private UserActivity activity;

    // service
    private ApiService searchService;
    private UserInfoVo userInfo;
    private List<UserSearchMsgVo> messages;
    private String lastId = "";
    private SearchPageAdapter adapter;

    // views
    @BindView(R.id.main_page) View mMainPage;
        @BindView(R.id.message) TextView mMessage;
        @BindView(R.id.button) Button mButton;
    @BindView(R.id.game_page) View mGamePage;
        @BindView(R.id.swipe_refresh) SwipyRefreshLayout mSwipeRefresh;
        @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_search_not_complete_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View parentView) {
        // The cast throws ClassCastException if the host activity is of any other type.
        activity = (UserActivity) getActivity();
        searchService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        messages = new ArrayList<>();
        lastId = "";
        loadResults();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads keep the host and its context as soon as the fragment attaches.
        activity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adapter = null;
        // The adapter is removed from the list view before the view reference is dropped.
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    private void loadResults() {
        if (!checkNetwork()) return;
        // showLoading runs on the main thread before the request, and the later doOnNext steps,
        // appendMessages included, also run on the main thread, so messages is only changed there.
        // A non-"200" reply or a null list ends after the spinner stops, and showResults is not
        // called.
        Observable.just(userInfo.getBaseSport() + "order")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showLoading)
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestPage)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideLoading)
                .doOnNext(this::showMessage)
                .doOnNext(this::stopRefreshing)
                .subscribeOn(Schedulers.newThread())
                .filter(SearchNotCompletePage::isSuccess)
                .filter(SearchNotCompletePage::hasMessages)
                .doOnNext(this::appendMessages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, error -> {
                    // Both helpers ignore their argument, so null is allowed here; the error path
                    // clears the loading state and the spinner.
                    hideLoading(null);
                    stopRefreshing(null);
                });
    }

    private void showLoading(String type) throws Exception {
        activity.applyStatusBarStyle();
    }

    private ObservableSource<UserSearchVo> requestPage(String type) throws Exception {
        // The third argument is "0" here and "1" on the completed tab; lastId must be set before
        // loadResults.
        return searchService.searchOrders(type, userInfo.getJwtToken(), "0", lastId);
    }

    private void hideLoading(UserSearchVo page) throws Exception {
        activity.hideLoading();
    }

    private void showMessage(UserSearchVo page) throws Exception {
        handleResponseCode(page.getResult(), page.getMessage());
    }

    private void stopRefreshing(UserSearchVo pageInfo) throws Exception {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private static boolean isSuccess(UserSearchVo page) throws Exception {
        return "200".equals(page.getResult());
    }

    private static boolean hasMessages(UserSearchVo page) throws Exception {
        return page.getMsgVos() != null;
    }

    private void appendMessages(UserSearchVo page) throws Exception {
        messages.addAll(page.getMsgVos());
    }

    private void showResults(UserSearchVo page) throws Exception {
        // A successful load that leaves the list empty shows the main page and its button instead
        // of the list.
        if (messages.size() < 1) {
            mMainPage.setVisibility(View.VISIBLE);
            mGamePage.setVisibility(View.GONE);
            bindBackButton();
        } else {
            mMainPage.setVisibility(View.GONE);
            mGamePage.setVisibility(View.VISIBLE);
            // Builds the adapter over messages once; later loads just redraw it, or build it again
            // if the RecyclerView lost it.
            if (adapter == null || mRecyclerView.getAdapter() == null) {
                setupAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void closePage(Object trigger) throws Exception {
        activity.finish();
    }

    private void bindBackButton() {
        final SearchNotCompletePage page = this;
        // A click on the button finishes the host UserActivity and leaves the search screen.
        clickEvents(mButton).subscribe(page::closePage);
    }

    private void setupAdapter() {
        setupRecyclerView(mRecyclerView);
        if (mRecyclerView == null) return;
        final String tag = SearchNotCompletePage.class.getSimpleName();
        adapter = new SearchPageAdapter(context, messages, tag, tag);
        mRecyclerView.setAdapter(adapter);
        // Set only when the list first shows at least one item, so pulling reloads nothing while
        // the empty state is shown.
        mSwipeRefresh.setOnRefreshListener(this::refreshByDirection);
    }

    private void refreshByDirection(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // The adapter is not told here, so rows already drawn stay until showResults redraws
            // or hides the list.
            messages.clear();
            lastId = ""; loadResults();
        } else if (messages.size() > 0 && 0 != (messages.size() % 30)) {
            mSwipeRefresh.setRefreshing(false);
        } else if (messages.size() > 0) {
            // With a full count such as 30, the id of item 30 becomes the cursor for the next
            // page.
            lastId = messages.get(messages.size() - 1).getId(); loadResults();
        } else {
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
