/*
 * Shows one image, loaded with Glide from a URL built from the given path, and reports a tap on
 * that image to the caller. create stores the path in both PromoArgs and the arguments Bundle;
 * initView rebuilds pageInfo when missing, sizes and hides the content, prepares an SVG request,
 * styles the window and starts loading. startLoading starts the Glide load on the main thread,
 * waits 200 ms, then reveals the content and wires the click handlers. The cancel icon and the
 * backdrop dismiss, while an image tap passes pageInfo to the callback on the main thread.
 */
package com.privivo.rayclient.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import butterknife.BindView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.privivo.rayclient.R;
import com.privivo.rayclient.mservice.glide.GlideApp;
import com.privivo.rayclient.mservice.glide.PictureRequestHandler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PromoDialog extends BaseDialog {

    @BindView(R.id.content)
    View mContent;

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.image_page)
    View mImagePage;

    @BindView(R.id.image_cancel)
    ImageView mCancel;

    /**
     * Called with pageInfo when the image is tapped; it must be set through setCallback first,
     * since it is called without a null check.
     */
    private Consumer<PromoArgs> callback;

    private PromoArgs pageInfo;

    public static class PromoArgs {

        public PromoDialog dialog;

        public String url;
    }

    public PromoDialog setCallback(Consumer<PromoArgs> callback) {
        this.callback = callback;
        return this;
    }

    public static PromoDialog create(String url) {
        PromoDialog fragment = new PromoDialog();
        fragment.setCancelable(true);

        fragment.pageInfo = new PromoArgs();
        fragment.pageInfo.url = url;
        fragment.pageInfo.dialog = fragment;

        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // pageInfo is null when the fragment was built without create; requireNonNull throws if
        // there are no arguments.
        if (pageInfo == null) {
            pageInfo = new PromoArgs();
            pageInfo.url = Objects.requireNonNull(getArguments()).getString("url");
            pageInfo.dialog = this;
        }
        ViewGroup.LayoutParams layoutParams = mContent.getLayoutParams();
        WindowManager wm = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(dm);
        // 84% of the width and 54% of the height, e.g. 907 by 1036 on a 1080x1920 screen.
        layoutParams.width = (int) (dm.widthPixels * 0.84);
        layoutParams.height = (int) (dm.heightPixels * 0.54);
        mContent.setLayoutParams(layoutParams);
        // INVISIBLE keeps the content laid out but hidden until showContent runs after the delay.
        mContent.setVisibility(View.INVISIBLE);

        // Built here because it needs activity; it must exist before startLoading, since loadImage
        // may use it.
        svgRequest = GlideApp.with(activity).as(PictureDrawable.class).transition(DrawableTransitionOptions.withCrossFade()).listener(new PictureRequestHandler());

        setupWindow();
        startLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SmartContentStyle;
        }
    }

    private void setupWindow() {
        if (dialog.getWindow() == null) return;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // alpha 0.9 makes the whole dialog window slightly see-through; dimAmount only takes
        // effect with FLAG_DIM_BEHIND.
        params.alpha = 0.9f;
        params.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Decodes into a PictureDrawable with a cross-fade and a PictureRequestHandler listener.
     */
    private RequestBuilder<PictureDrawable> svgRequest;

    private void startLoading() {
        // The URL is emitted on a new thread and moved to the main thread, where loadImage starts
        // Glide. delay re-emits on RxJava's computation scheduler, so a second observeOn brings
        // showContent back to the main thread.
        Observable.just("https://www.promo-site.example/" + pageInfo.url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::loadImage)
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showContent);
    }

    private void loadImage(String url) throws Exception {
        // Any URL containing "svg" anywhere takes the PictureDrawable request, and all others take
        // the default drawable load; both show a 40%-size thumbnail first.
        if (url.contains("svg")) {
            svgRequest.load(Uri.parse(url))
                    .thumbnail(0.4f)
                    .into(mImage);

            return;
        }

        GlideApp.with(activity).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(0.4f)
                .into(mImage);
    }

    /**
     * Click handlers are attached only here, so taps during the 200 ms wait do nothing.
     */
    private void showContent(String value) throws Exception {
        mContent.setVisibility(View.VISIBLE);
        mImagePage.setVisibility(View.VISIBLE);

        animateOnClick(mCancel).subscribe(this::dismissFromCancel);
        animateOnClick(mImagePage).subscribe(this::dismissFromPage);

        animateOnClick(mImage).subscribe(this::emitResult);
    }

    private void dismissFromCancel(Object view) throws Exception {
        pageInfo.dialog.dismiss();
    }

    private void dismissFromPage(Object view) throws Exception {
        pageInfo.dialog.dismiss();
    }

    private void emitResult(Object view) throws Exception {
        // The callback always runs on the main thread; the dialog is not dismissed here.
        Observable.just(pageInfo).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::notifyCallback);
    }

    private void notifyCallback(PromoArgs data) throws Exception {
        callback.accept(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_promo_page;
    }
}
