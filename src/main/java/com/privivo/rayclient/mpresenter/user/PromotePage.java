/*
 * Shows the user's promotion details: three values (share base, app base and code) loaded from the
 * API, a QR code of the value picked by a two-tab pager, and copy-to-clipboard actions. initViews
 * reads the stored user info, builds the top bar and pager, then starts the request. When the
 * response result is "0", its message object is stored in promoteMsg and fillViews writes the
 * values and attaches the copy clicks. The agent status picks the QQ panel or the main panel. Tab
 * changes and loaded data both draw into the single mImage through generateQrCode.
 */
package com.privivo.rayclient.mpresenter.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.user.PromoteMsgVo;
import com.privivo.rayclient.model.user.PromoteVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.GameSmartPage;
import com.privivo.rayclient.mpresenter.user.move.MovePage;
import com.privivo.rayclient.mservice.ApiService;

import java.util.EnumMap;
import java.util.Map;

public class PromotePage extends BaseFragment {

	@BindView(R.id.main_back)  View mMainBack;
	@BindView(R.id.navigation_message) TextView mMainMessage;
	@BindView(R.id.smart_pager) SmartTabLayout mSmartPager;
	@BindView(R.id.view_pager) ViewPager mViewPager;
	@BindView(R.id.image) ImageView mImage;

	@BindView(R.id.promote_page) View mPromotePage;
	@BindView(R.id.promote_message) TextView mPromoteMessage;
	@BindView(R.id.promote_base) TextView mPromoteBase;
	@BindView(R.id.promote_copy) TextView mPromoteCopy;

	@BindView(R.id.app_page) View mAppPage;
	@BindView(R.id.app_message) TextView mAppMessage;
	@BindView(R.id.app_base) TextView mAppBase;
	@BindView(R.id.app_copy) TextView mAppCopy;

	@BindView(R.id.code_page) View mCodePage;
	@BindView(R.id.code_message) TextView mCodeMessage;
	@BindView(R.id.code_base) TextView mCodeBase;
	@BindView(R.id.code_copy) TextView mCodeCopy;

	@BindView(R.id.promote_qq_page) View mPromoteQQPage;
	@BindView(R.id.promote_qq) TextView	mPromoteQQ;

	@BindView(R.id.promote_main_page) View mPromoteMainPage;
	@BindView(R.id.button) Button 		  mButton;

	@BindString(R.string.user_promote_qrcode_app)    String mQRCodeAppStr;
	@BindString(R.string.user_promote_qrcode_mobile) String mQRCodeMobileStr;
	@BindString(R.string.user_promote_qrcode_message) String mPromoteStr;
	@BindString(R.string.user_proxy) String mProxyStr;
	@BindString(R.string.user_promote_promote) String mPromoteMsgStr;
	@BindString(R.string.user_promote_app) String mAppMsgStr;
	@BindString(R.string.user_promote_code) String mCodeMsgStr;
	@BindString(R.string.user_promote_copy_message) String mCopyStr;

	@BindColor(R.color.color_text) int mTextColor;

	private ApiService promoteService;
	private UserInfoVo userInfo;
	private FragmentPagerItemAdapter pagerAdapter;
	private FragmentPagerItems.Creator pagesBuilder;
	private LayoutInflater inflater;
	private UserActivity userActivity;
	/**
	 * Set only by saveMsgVo after a successful response; fillViews, its only reader, runs after
	 * that assignment.
	 */
	private PromoteMsgVo promoteMsg;

	@Override
	public void initViews(Bundle savedInstanceState, View rootView) {
		// context must already be set by onAttach, since the user info, pager builder and inflater
		// are all created from it.
		this.userActivity = (UserActivity) getActivity();
		this.promoteService = ApiService.getInstance();
		this.userInfo = UserInfo.subscribe(context);
		this.pagesBuilder = FragmentPagerItems.with(context);
		this.inflater = LayoutInflater.from(context);
		
		initTopBar();
		initViewPager();
		loadPromoteInfo();

		// Status "pass" shows only the QQ panel and its copy action; any other value, null
		// included, shows the main panel whose button opens MovePage. initTopBar picks the title
		// with the same test.
		if("pass".equals(userInfo.getAgentStatus())){
			mPromoteQQPage.setVisibility(View.VISIBLE);
			mPromoteMainPage.setVisibility(View.GONE);
			clickEvents(mPromoteQQ).subscribe(this::copyQqNumber);
		}else{
			mPromoteQQPage.setVisibility(View.GONE);
			mPromoteMainPage.setVisibility(View.VISIBLE);
			clickEvents(mButton).subscribe(this::openMovePage);
		}
	}

	private void copyQqNumber(Object event) throws Exception {
		// Copies a fixed literal, passing the same string as the dialog's message argument.
		copyToClipboard("1234567890","1234567890");
	}

	private void openMovePage(Object event) throws Exception {
		Bundle args = new Bundle();
		// MovePage gets the value 1 under a key equal to its own simple class name, and the
		// activity's fragments are cleared before switching to it.
		args.putInt(MovePage.class.getSimpleName(), 1);

		MovePage page = new MovePage();
		page.setArguments(args);

		userActivity.clearFragments();
		userActivity.switchPage(page);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		// Both attach overloads set userActivity and context, so the fields are set whichever one
		// the framework calls.
		super.onAttach(activity);
		this.userActivity = (UserActivity) activity;
		this.context = activity;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.userActivity = (UserActivity) context;
		this.context = context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the adapter reference once the fragment leaves its activity.
		this.pagerAdapter = null;
	}

	private void initTopBar() {
		clickEvents(mMainBack).subscribe(this::goBack);
		mMainMessage.setText("pass".equals(userInfo.getAgentStatus())?mProxyStr:mPromoteStr);
	}

	private void goBack(Object event) throws Exception {
		userActivity.onBackPressed();
	}

	private void initViewPager() {
		// Both pages use GameSmartPage; the QR code is drawn into mImage, so position 0 encodes
		// mPromoteBase and position 1 encodes mAppBase.
		pagesBuilder
				.add(mQRCodeMobileStr, GameSmartPage.class)
				.add(mQRCodeAppStr, GameSmartPage.class);
		pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagesBuilder.create());
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setCurrentItem(0);

		// The custom tab factory has to be set before setViewPager, which creates the tab views.
		mSmartPager.setCustomTabView(this::createTabView);
		mSmartPager.setViewPager(mViewPager);
		// Posted so the first highlight runs after the current UI pass, once the tabs exist.
		mSmartPager.post(this::initFirstTab);

		mSmartPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Recolours the tabs, then re-encodes the value for the new page; only positions 0
				// and 1 exist with the two pages added.
				highlightTab(position);
				switch(position){
					case 0:
						generateQrCode(readText(mPromoteBase));
						break;
					case 1:
						generateQrCode(readText(mAppBase));
						break;
				}
			}
		});
	}

	private View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
		// Each tab reuses the match-list layout with the count and divider hidden, leaving only
		// the name text.
		View tab = inflater.inflate(R.layout.activity_main_smart_page, container, false);
		View match_count = tab.findViewById(R.id.match_count);
		match_count.setVisibility(View.GONE);
		View line = tab.findViewById(R.id.line);
		line.setVisibility(View.GONE);

		TextView view = (TextView) tab.findViewById(R.id.match_name);
		view.setText(position == 0 ? mQRCodeMobileStr : mQRCodeAppStr);

		// Clicks on the tab and on its label both move the pager to this position, which fires
		// onPageSelected when the page changes.
		clickEvents(tab).subscribe(o -> selectMobileTab(position, o));
		clickEvents(view).subscribe(o -> selectAppTab(position, o));

		return tab;
	}

	private void selectMobileTab(int position, Object event) throws Exception {
		mViewPager.setCurrentItem(position);
	}

	private void selectAppTab(int position, Object event) throws Exception {
		mViewPager.setCurrentItem(position);
	}

	private void initFirstTab() {
		highlightTab(0);
	}

	private void highlightTab(int position) {
		// Emits 0 and 1, one per tab, on the main thread: the selected tab turns white and the
		// other gets mTextColor. For position 1, tab 0 gets mTextColor and tab 1 turns white. Any
		// error is replaced by the value 0, so it never reaches the subscribe, which has no error
		// handler.
		Observable.range(0, 2)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(index -> updateTabColor(position, index))
				.onErrorReturn(PromotePage::permissionErrorToFalse)
				.subscribe();
	}

	private void updateTabColor(int position, Integer index) throws Exception {
		TextView view = (TextView) mSmartPager.getTabAt(index).findViewById(R.id.match_name);
		view.setTextColor(index == position ? Color.WHITE : mTextColor);
	}

	/**
	 * Turns any throwable into 0; highlightTab's subscribe ignores the value.
	 */
	private static Integer permissionErrorToFalse(Throwable throwable) throws Exception {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_promote_page;
	}

	private void loadPromoteInfo() {
		// No request is made when checkNetwork() is false, leaving the views unfilled.
		if (!checkNetwork()) return;

		// Steps in order: applyStatusBarStyle runs, the promote request is made, loading is hidden
		// and the response code is handled for every response, and only results equal to "0" store
		// their message and reach fillViews. Each observeOn moves later steps to the main thread,
		// so flatMap, filter and saveMsgVo run there too. The subscribeOn calls only set where
		// just is subscribed, and the one nearest the source wins.
		Observable.just(userInfo.getToken())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(this::onTokenReceived)
				.subscribeOn(Schedulers.newThread())
				.flatMap(this::requestPromote)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(this::onPromoteLoaded)
				.doOnNext(this::showResult)
				.subscribeOn(Schedulers.newThread())
				.filter(PromotePage::isSuccess)
				.doOnNext(this::saveMsgVo)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onPromoteReady, this::onPromoteFailed);
	}

	private void onPromoteFailed(Throwable throwable) throws Exception {
		// Receives errors from any step of the load, so loading is hidden on failure as well as in
		// onPromoteLoaded.
		throwable.printStackTrace();
		userActivity.hideLoading();
	}

	private void onTokenReceived(String token) throws Exception {
		userActivity.applyStatusBarStyle();
	}

	private ObservableSource<PromoteVo> requestPromote(String token)
			throws Exception {
		// Subscribed on the main thread after the preceding observeOn, unless the returned source
		// sets its own scheduler.
		return promoteService.getPromote(token);
	}

	private void onPromoteLoaded(PromoteVo result) throws Exception {
		userActivity.hideLoading();
	}

	private void showResult(PromoteVo result) throws Exception {
		// Every response, successful or not, passes through handleResponseCode before the filter.
		handleResponseCode(result.getResult(),result.getMessage());
	}

	private static boolean isSuccess(PromoteVo result) throws Exception {
		// Success is exactly the string "0"; a null or other result ends the chain without filling
		// the views.
		return "0".equals(result.getResult());
	}

	private void saveMsgVo(PromoteVo result) throws Exception {
		this.promoteMsg = result.getMsgVo();
	}

	private void onPromoteReady(PromoteVo result) throws Exception {
		fillViews();
	}

	@SuppressLint("SetTextI18n")
	private void fillViews() {
		// Values are written first because the QR text is read back from mPromoteBase, matching
		// page 0 set by initViewPager.
		mPromoteBase.setText(promoteMsg.getShareBase());
		mAppBase.setText(promoteMsg.getAppBase());
		mCodeBase.setText(promoteMsg.getCode());
		generateQrCode(readText(mPromoteBase));

		// In each row block, the row, its label, its value and its copy button all copy that row's
		// value.
		clickEvents(mPromotePage).subscribe(this::onPromotePageClick);
		clickEvents(mPromoteMessage).subscribe(this::onPromoteMessageClick);
		clickEvents(mPromoteBase).subscribe(this::onPromoteBaseClick);
		clickEvents(mPromoteCopy).subscribe(this::onPromoteCopyClick);

		clickEvents(mAppPage).subscribe(this::onAppPageClick);
		clickEvents(mAppMessage).subscribe(this::onAppMessageClick);
		clickEvents(mAppBase).subscribe(this::onAppBaseClick);
		clickEvents(mAppCopy).subscribe(this::onAppCopyClick);

		clickEvents(mCodePage).subscribe(this::onCodePageClick);
		clickEvents(mCodeMessage).subscribe(this::onCodeMessageClick);
		clickEvents(mCodeBase).subscribe(this::onCodeBaseClick);
		clickEvents(mCodeCopy).subscribe(this::onCodeCopyClick);
	}

	private void onPromotePageClick(Object event) throws Exception {
		copyPromoteBase();
	}

	private void onPromoteMessageClick(Object event) throws Exception {
		copyPromoteBase();
	}

	private void onPromoteBaseClick(Object event) throws Exception {
		copyPromoteBase();
	}

	private void onPromoteCopyClick(Object event) throws Exception {
		copyPromoteBase();
	}

	private void onAppPageClick(Object event) throws Exception {
		copyAppBase();
	}

	private void onAppMessageClick(Object event) throws Exception {
		copyAppBase();
	}

	private void onAppBaseClick(Object event) throws Exception {
		copyAppBase();
	}

	private void onAppCopyClick(Object event) throws Exception {
		copyAppBase();
	}

	private void onCodePageClick(Object event) throws Exception {
		copyCodeBase();
	}

	private void onCodeMessageClick(Object event) throws Exception {
		copyCodeBase();
	}

	private void onCodeBaseClick(Object event) throws Exception {
		copyCodeBase();
	}

	private void onCodeCopyClick(Object event) throws Exception {
		copyCodeBase();
	}

	private void generateQrCode(String text) {
		// The map follows observeOn(mainThread), so encoding runs on the main thread; subscribeOn
		// only moves the subscription of just. On success the bitmap is shown, and on error mImage
		// is cleared.
		Observable.just(text)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.map(PromotePage::createQrBitmap)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showQrImage, this::clearQrImage);
	}

	private void clearQrImage(Throwable throwable) throws Exception {
		throwable.printStackTrace();
		mImage.setImageBitmap(null);
	}

	// Renders the text as a 190x190 QR code; returns null when encoding fails.
	private static Bitmap createQrBitmap(String text) throws Exception{
		// UTF-8 lets non-ASCII text be encoded; margin 1 gives a narrow quiet border instead of
		// the writer's wider default.
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.MARGIN, 1);
		QRCodeWriter writer = new QRCodeWriter();

		try {
			// Only WriterException is caught; an IllegalArgumentException from the writer, as for
			// empty contents, leaves the map and reaches clearQrImage.
			BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, 190, 190, hints);
			int width = bitMatrix.getWidth();
			int height = bitMatrix.getHeight();
			// The size comes from the matrix, which can be larger than 190 when the content needs
			// more modules; at 190 by 190 the loop makes 36,100 setPixel calls.
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			// A null result fails the map, and the error handler clears the image.
			return null;
		}
	}

	private void showQrImage(Bitmap bitmap) throws Exception {
		mImage.setImageBitmap(bitmap);
	}

	private void copyPromoteBase() {
		// Copies the text on screen, so before a successful load it copies whatever the view
		// already held.
		copyToClipboard(readText(mPromoteBase), mPromoteMsgStr);
	}

	private void copyAppBase() {
		copyToClipboard(readText(mAppBase), mAppMsgStr);
	}

	private void copyCodeBase() {
		copyToClipboard(readText(mCodeBase), mCodeMsgStr);
	}

	private void copyToClipboard(String content, String message) {
		// If the clipboard service is missing, nothing is copied and no dialog appears. Otherwise
		// the content goes in as an unlabeled plain-text clip, and mCopyStr is formatted with the
		// message, e.g. mPromoteMsgStr for the share value.
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			ClipData mClipData = ClipData.newPlainText(null, content);
			cm.setPrimaryClip(mClipData);
			showContentDialog(String.format(mCopyStr, message));
		}
	}


}
