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

import b.c.d.g;
import b.c.p;

import butterknife.BindView;

import com.bumptech.glide.c.d.c.c_2;
import com.bumptech.glide.j;
import com.privivo.rayclient.R;
import com.privivo.rayclient.mservice.glide.GlideRequestOptions;
import com.privivo.rayclient.mservice.glide.GlideRequests;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Shows a promo image and reports a tap on it to the callback.
 */
public class PromoDialog extends BaseDialog {

    @BindView(R.id.content)
    View mContent;

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.image_page)
    View mImagePage;

    @BindView(R.id.image_cancel)
    ImageView mCancel;

    private g<PromoArgs> callback;

    private PromoArgs pageInfo;

    public static class PromoArgs {

        public PromoDialog dialog;

        public String url;
    }

    public PromoDialog setCallback(g<PromoArgs> callback) {
        this.callback = callback;
        return this;
    }

    public static PromoDialog create(String url) {
        PromoDialog fragment = new PromoDialog();
        fragment.setCancelable(true);

        fragment.pageInfo = new PromoArgs();
        fragment.pageInfo.url = url;
        fragment.pageInfo.dialog = fragment;

        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        ViewGroup.LayoutParams layoutParams = mContent.getLayoutParams();
        WindowManager wm = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(dm);
        // Content is 84% by 54% of the screen and stays invisible until the image has started
        // loading.
        layoutParams.width = (int) (dm.widthPixels * 0.84);
        layoutParams.height = (int) (dm.heightPixels * 0.54);
        mContent.setLayoutParams(layoutParams);
        mContent.setVisibility(View.INVISIBLE);

        // Built before startLoading because loadImage uses it for SVG urls.
        svgRequest = GlideRequests.with(activity).c(PictureDrawable.class).b(c_2.c()).c(new GlideRequestOptions());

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
        // Makes the whole window partly transparent, on top of the dim behind it.
        params.alpha = 0.9f;
        params.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.setCanceledOnTouchOutside(true);
    }

    private j<PictureDrawable> svgRequest;

    private void startLoading() {
        // pageInfo.url is appended to a fixed base, so it must be a relative path.
        p.just("https://www.promo-site.example/" + pageInfo.url)
                .subscribeOn(b.c.i.a_2.d())
                .observeOn(b.c.a.b.a_2.a())
                .doOnNext(this::loadImage)
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(b.c.a.b.a_2.a())
                .subscribe(this::showContent);
    }

    private void loadImage(String url) throws Exception {
        // Any url containing "svg" anywhere goes through the PictureDrawable request.
        if (url.contains("svg")) {
            svgRequest.a(Uri.parse(url))
                    .a(0.4f)
                    .a(mImage);

            return;
        }

        GlideRequests.with(activity).b(url)
                .b(c_2.c())
                .b(0.4f)
                .a(mImage);
    }

    private void showContent(String value) throws Exception {
        mContent.setVisibility(View.VISIBLE);
        mImagePage.setVisibility(View.VISIBLE);

        // Click handlers are attached only after the content is shown, so taps during loading do
        // nothing.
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
        // The callback runs on the main-thread scheduler and must be set, or this throws.
        p.just(pageInfo).subscribeOn(b.c.i.a_2.d()).observeOn(b.c.a.b.a_2.a()).subscribe(this::notifyCallback);
    }

    private void notifyCallback(PromoArgs data) throws Exception {
        callback.accept(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_promo_page;
    }
}
