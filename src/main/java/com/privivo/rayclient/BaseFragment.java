/*
 * Base page for the app. onAttach stores the activity and application contexts. onCreateView
 * inflates the layout, binds views with ButterKnife, then calls initViews with the root view.
 * Subclasses share helpers for RxJava streams of clicks and text, the network check, reply-code
 * handling, dialogs and list layout managers. Replies go through handleResponseCode, which shows
 * an error dialog only for a code that is not a success code. Dialogs appear only while the page
 * is attached.
 */
package com.privivo.rayclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observable;

import com.privivo.rayclient.adapter.ContentDialog;
import com.privivo.rayclient.mservice.ViewClicks;
import com.sobot.chat.activity.SobotChatActivity;

/**
 * Base of the pages: the layout from getLayoutId() is inflated and bound, then initViews runs.
 * Holds the helpers the pages share: view streams, the network check and the message dialogs.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Context application;
    /**
     * Holds the ButterKnife binding made in onCreateView, for a later unbind.
     */
    protected Unbinder unbinder;

    protected abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState, View rootView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        application = context.getApplicationContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initViews runs after bind, so the bound fields are already set when it starts.
        initViews(savedInstanceState, rootView);
        return rootView;
    }

    protected Observable<Object> clickEvents(View view) {
        return ViewClicks.clicks(view);
    }

    protected Observable<String> textChanges(TextView view) {
        return ViewClicks.textChanges(view);
    }

    /**
     * String.valueOf(Object) calls toString, so styled text comes back as a plain String.
     */
    protected String readText(TextView view) {
        return String.valueOf(view.getText());
    }

    /**
     * Shows the network error when there is no connection.
     */
    protected boolean checkNetwork() {
        // Shares the activity's static check. When offline, the page shows a dialog instead of the
        // activity's toast.
        if (BaseActivity.isConnected(context)) {
            return true;
        }
        showErrorDialog(context.getString(R.string.network_error_500), context.getString(R.string.back));
        return false;
    }

    /**
     * Runs on every reply: success ("0" member, "200" sport) shows nothing, anything else the
     * reply's message.
     */
    protected void handleResponseCode(String code, String message) {
        // Example: code "0" or "200" shows nothing, while "500" shows the message. A null code
        // fails both equals checks and so counts as an error.
        if (!"0".equals(code) && !"200".equals(code)) {
            showErrorDialog(message, context.getString(R.string.back));
        }
    }

    /**
     * Warning dialog whose one button closes it.
     */
    protected void showErrorDialog(String message, String button) {
        // The "404" type passed to ContentDialog.create picks the warning style. The listener
        // closes the dialog when its button is pressed.
        showDialog(ContentDialog.create("404", message, button)
                .setConfirmListener(data -> data.dialog.dismiss()));
    }

    /**
     * Success dialog; it closes itself after two seconds.
     */
    protected void showContentDialog(String message) {
        // The "0" type with no button text gives the success style.
        showDialog(ContentDialog.create("0", message));
    }

    private void showDialog(ContentDialog dialog) {
        // A reply may arrive after the page has left its activity.
        if (isAdded()) {
            // Shown through the manager that holds this page, under the ContentDialog class name
            // as its tag.
            dialog.show(getFragmentManager(), ContentDialog.class.getSimpleName());
        }
    }

    protected void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Customer service: the chat screen of the chat SDK.
     */
    protected void openService() {
        // Needs the context stored in onAttach, so it works only while the page is attached.
        startActivity(new Intent(context, SobotChatActivity.class));
    }

    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    protected void setupGridRecyclerView(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /**
     * Null when the list is gone or has no linear layout.
     */
    protected LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        // A null list gives null, and so does a layout manager that is not linear.
        // GridLayoutManager extends LinearLayoutManager, so a list set up by setupGridRecyclerView
        // still returns its manager.
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
    }
}
