/*
 * A fragment screen with a vertically paged set of four images and a text overlay whose title,
 * message and content change with the selected page. initViews decodes the images on a new thread.
 * On the main thread, onImagesLoaded then binds the header listeners and builds the pager, so none
 * of the click handling exists until decoding finishes. The button opens a form dialog whose
 * submission follows the same applyProxy request-and-result flow as ProxyMsgPage. The message-page
 * link switches the activity to a new ProxyMsgPage. imagesDisposable is disposed in onDestroyView,
 * so a late decode result cannot touch unbound views.
 */
package com.privivo.rayclient.mpresenter.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.ProxyDialog;
import com.privivo.rayclient.adapter.adapter.VerticalViewPager;
import com.privivo.rayclient.model.user.ProxyVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mservice.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.schedulers.Schedulers;

public class ProxyPage extends BaseFragment {

    private UserActivity userActivity;
    private UserInfoVo userInfo;
    private ApiService service;
    /**
     * Holds the four decoded bitmaps in the order proxy_0, proxy_2, proxy_3, proxy_4. The list
     * index equals the pager position.
     */
    private List<Bitmap> images;
    private ImagePagerAdapter adapter;
    /**
     * RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha channel, which
     * halves the memory used by the page images.
     */
    private BitmapFactory.Options options;
    /**
     * A single MATCH_PARENT params object shared by every ImageView the adapter creates.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Disposed in onDestroyView to cancel the background decode.
     */
    private Disposable imagesDisposable;

    @BindView(R.id.main_back)
    View mMainBack;
    @BindView(R.id.navigation_message)
    TextView mMainMessage;
    @BindView(R.id.main_service)
    View mMainService;
    @BindView(R.id.proxy_page)
    View mProxyPage;
    @BindView(R.id.view_pager)
    VerticalViewPager mViewPager;
    @BindView(R.id.proxy_title)
    TextView mTitle;
    @BindView(R.id.proxy_message)
    TextView mMessage;
    @BindView(R.id.proxy_content)
    TextView mContent;
    @BindView(R.id.proxy_button)
    Button mButton;
    @BindView(R.id.proxy_message_page)
    TextView mProxyMsgPage;

    @BindString(R.string.user_proxy_2_title)
    String mTitle2Str;
    @BindString(R.string.user_proxy_2_message)
    String mMessage2Str;
    @BindString(R.string.user_proxy_2_content)
    String mContent2Str;
    @BindString(R.string.user_proxy_3_title)
    String mTitle3Str;
    @BindString(R.string.user_proxy_3_message)
    String mMessage3Str;
    @BindString(R.string.user_proxy_3_content)
    String mContent3Str;
    @BindString(R.string.user_proxy_4_title)
    String mTitle4Str;
    @BindString(R.string.user_proxy_4_message)
    String mMessage4Str;
    @BindString(R.string.user_proxy_4_content)
    String mContent4Str;
    @BindString(R.string.back)
    String mBackStr;

    private String androidId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_proxy_page;
    }

    @Override
    @SuppressLint("HardwareIds")
    public void initViews(Bundle savedInstanceState, View view) {
        userActivity = (UserActivity) getActivity();
        service = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        // Read once and sent as the last argument of every applyProxy request.
        androidId = Settings.Secure.getString(userActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Decode the page images in the background, then set up the views on the main thread
        imagesDisposable = Observable.just(ProxyPage.class.getSimpleName())
                .subscribeOn(Schedulers.newThread())
                .map(str -> loadImages(str))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(images -> onImagesLoaded(images), throwable -> { });
    }

    /**
     * The string argument is only the trigger value from Observable.just and is ignored. If a
     * decode throws, the error consumer does nothing, so onImagesLoaded and everything it sets up
     * do not run.
     */
    private List loadImages(String str) throws Exception {
        // Assigns the field directly. initViewPager later reads this field rather than the emitted
        // list, and both refer to the same object.
        images = new ArrayList<>();
        images.add(BitmapFactory.decodeResource(getResources(), R.mipmap.proxy_0, options));
        images.add(BitmapFactory.decodeResource(getResources(), R.mipmap.proxy_2, options));
        images.add(BitmapFactory.decodeResource(getResources(), R.mipmap.proxy_3, options));
        images.add(BitmapFactory.decodeResource(getResources(), R.mipmap.proxy_4, options));
        return images;
    }

    /**
     * The emitted list is ignored because the field already holds it.
     */
    private void onImagesLoaded(List images) throws Exception {
        // Listeners are attached only here, so the back and service views do nothing until the
        // images have loaded.
        bindListeners();
        initViewPager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userActivity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        userActivity = (UserActivity) activity;
        this.context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adapter = null;
    }

    @Override
    public void onDestroyView() {
        // Null when initViews never ran. Disposing before the views are released stops
        // onImagesLoaded from running on destroyed views.
        if (imagesDisposable != null)
            imagesDisposable.dispose();
        super.onDestroyView();
    }

    private void bindListeners() {
        // Clears the header title, unlike ProxyMsgPage, which sets it.
        mMainMessage.setText("");

        clickEvents(mMainBack)
                .subscribe(click -> onBackClick(click));

        clickEvents(mMainService)
                .subscribe(click -> onServiceClick(click));

    }

    private void onBackClick(Object click) throws Exception {
        userActivity.onBackPressed();
    }

    private void onServiceClick(Object click) throws Exception {
        openService();
    }

    private void initViewPager() {
        // getCount follows the list, so the pager has four pages, at positions 0 to 3.
        adapter = new ImagePagerAdapter(context, images);
        mViewPager.setBackgroundResource(R.mipmap.proxy_page);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // This is called only when the selection changes, so the overlay on the first page
                // shown comes from the layout, not from showPage.
                showPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        clickEvents(mButton)
                .subscribe(click -> onProxyButtonClick(click));

        clickEvents(mProxyMsgPage)
                .subscribe(click -> onMessagePageClick(click));
    }

    private void onProxyButtonClick(Object click) throws Exception {
        showProxyDialog();
    }

    private void onMessagePageClick(Object click) throws Exception {
        // A fresh ProxyMsgPage is created on every click.
        userActivity.switchPage(new ProxyMsgPage());
    }

    private void showProxyDialog() {
        ProxyDialog.newInstance()
                .setResultCallback(formData -> dismissDialog(formData))
                .show(Objects.requireNonNull(getFragmentManager()), "");
    }

    private void dismissDialog(ProxyDialog.ProxyFormData formData) throws Exception {
        // The dialog is dismissed before the network check, so it closes even when the request is
        // then skipped.
        formData.dialog.dismiss();
        if (!checkNetwork())
            return;

        userActivity.applyStatusBarStyle();
        // doOnNext hides the loading indicator before onProxyResult shows a dialog. The error
        // consumer also calls hideLoading.
        service.applyProxy(
                userInfo.getToken(),
                formData.qq,
                formData.website,
                formData.introduce,
                androidId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(proxyVo -> onProxyRequestEnd(proxyVo))
                .subscribe(proxyVo -> onProxyResult(proxyVo), throwable -> userActivity.hideLoading());
    }

    private void onProxyRequestEnd(ProxyVo proxyVo) throws Exception {
        userActivity.hideLoading();
    }

    private void onProxyResult(ProxyVo proxyVo) throws Exception {
        // The constant is compared first, so a null result takes the error branch, with mBackStr
        // as the button label.
        if (!"0".equals(proxyVo.getResult())) {
            showErrorDialog(proxyVo.getMessage(), mBackStr);
            return;
        }

        showContentDialog(proxyVo.getMessage());
    }

    /**
     * Position 0 hides the overlay; INVISIBLE keeps its layout space. Positions 1 to 3 show string
     * sets 2 to 4; for example, position 2 shows mTitle3Str, mMessage3Str and mContent3Str. Any
     * other value leaves the overlay unchanged.
     */
    private void showPage(int i) {
        switch (i) {
            case 0:
                mProxyPage.setVisibility(View.INVISIBLE);

                break;
            case 1:
                mProxyPage.setVisibility(View.VISIBLE);
                mTitle.setText(mTitle2Str);
                mMessage.setText(mMessage2Str);
                mContent.setText(mContent2Str);

                break;
            case 2:
                mProxyPage.setVisibility(View.VISIBLE);
                mTitle.setText(mTitle3Str);
                mMessage.setText(mMessage3Str);
                mContent.setText(mContent3Str);

                break;
            case 3:
                mProxyPage.setVisibility(View.VISIBLE);
                mTitle.setText(mTitle4Str);
                mMessage.setText(mMessage4Str);
                mContent.setText(mContent4Str);

                break;
        }
    }

    /**
     * An inner class so it can reach the shared layoutParams. It builds one ImageView per page
     * from the bitmap list.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<Bitmap> images;
        private Context context;

        private ImagePagerAdapter(Context context, List<Bitmap> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity comparison matches a view
            // to its page.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView is created each time a page is instantiated and removed again in
            // destroyItem.
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setImageBitmap(images.get(position));
            view.setLayoutParams(layoutParams);
            // Only the first page gets a background image behind its bitmap.
            if (position == 0)
                view.setBackgroundResource(R.mipmap.proxy_0_page);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }
}
