/*
 * Shows the user's completed orders as a list that grows with a pull up and starts over with a
 * pull down. loadResults requests the page after lastId, reports the response code and stops the
 * spinner. On a "200" reply with a non-null list, it appends the items to messages; after a 1400
 * ms delay, showResults builds the adapter over that same list or tells it to redraw.
 * refreshByDirection sets lastId from the list before each reload, and disposables holds the
 * pending request so onDetach can cancel it.
 */
package com.privivo.rayclient.mpresenter.user.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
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
import com.privivo.rayclient.mservice.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchCompletePage extends BaseFragment {

    // service
    private ApiService searchService;
    /**
     * Set in initViews; its base sport plus "order" is the search type, and its JWT token goes
     * with each request.
     */
    private UserInfoVo userInfo;
    private List<UserSearchMsgVo> messages;
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the id of the last item
     * already loaded.
     */
    private String lastId = "";
    /**
     * Wraps the same list object as messages, so appended items appear after notifyDataSetChanged
     * without building a new adapter.
     */
    private SearchPageAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    // views
    @BindView(R.id.swipe_refresh) SwipyRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_search_complete_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View parentView) {
        searchService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        messages = new ArrayList<>();
        lastId = "";
        loadResults();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes a request or delayed emission still in flight, so no callback reaches the views
        // after detach.
        disposables.clear();
        adapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    private void loadResults() {
        if (!checkNetwork()) return;
        // Steps after the first observeOn run on the main thread, so messages is only changed
        // there; delay then moves emission to another scheduler, which is why a second observeOn
        // comes before showResults. A reply other than "200", or one with a null list, still
        // reports its code and stops the spinner but stops before appendMessages; any error only
        // stops the spinner.
        disposables.add(Observable.just(userInfo.getBaseSport() + "order")
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestPage)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showMessage)
                .doOnNext(this::stopRefreshing)
                .subscribeOn(Schedulers.newThread())
                .filter(SearchCompletePage::isSuccess)
                .filter(SearchCompletePage::hasMessages)
                .doOnNext(this::appendMessages)
                .delay(1400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResults, error -> mSwipeRefresh.setRefreshing(false)));
    }

    private ObservableSource<UserSearchVo> requestPage(String type) throws Exception {
        // The third argument is "1" here and "0" on the not-complete tab; lastId is read at call
        // time, so it must be set before loadResults.
        return searchService.searchOrders(type, userInfo.getJwtToken(), "1", lastId);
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
        // The first successful load builds the adapter, and it is built again if the RecyclerView
        // has lost it.
        if (adapter == null || mRecyclerView.getAdapter() == null) {
            setupAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        setupRecyclerView(mRecyclerView);
        if (mRecyclerView == null) return;
        final String tag = SearchCompletePage.class.getSimpleName();
        adapter = new SearchPageAdapter(context, messages, tag, tag);
        mRecyclerView.setAdapter(adapter);
        // The refresh listener is attached only here, so no pull reloads anything until one load
        // with a non-null list has succeeded.
        mSwipeRefresh.setOnRefreshListener(this::refreshByDirection);
    }

    private void refreshByDirection(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // Pull from the top: empty the list, redraw it empty, and restart from the first page.
            messages.clear();
            adapter.notifyDataSetChanged();
            lastId = ""; loadResults();
        } else if (messages.size() > 0 && 0 != (messages.size() % 30)) {
            mSwipeRefresh.setRefreshing(false);
        } else if (messages.size() > 0) {
            // With a full count such as 60, the id of item 60 becomes the cursor for the next
            // page.
            lastId = messages.get(messages.size() - 1).getId(); loadResults();
        } else {
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
