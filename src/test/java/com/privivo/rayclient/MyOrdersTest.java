package com.privivo.rayclient;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.privivo.rayclient.adapter.OrderPageDialog;
import com.privivo.rayclient.model.sport.order.OrderDetailVo;
import com.privivo.rayclient.model.sport.order.OrderMsgVo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.MainActivity;
import com.privivo.rayclient.mpresenter.user.search.SearchCompletePage;
import com.privivo.rayclient.mpresenter.user.search.SearchNotCompletePage;
import com.privivo.rayclient.mservice.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Collections;

import standin.OrderApi;

import static com.privivo.rayclient.BetDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My bet records (SearchPage in UserActivity) and the socket's word that a live bet was cancelled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyOrdersTest {

    /** Places a single on the value through the slip and waits for the placed orders' dialog. */
    private static void placeSingle(MainActivity main, UserInfoVo user, String matchId, int value) {
        tapOdds(main, match(user, matchId), value);
        UiDriver.click(main, R.id.bottom_switch);
        keys(main, 0, "10");
        UiDriver.click(main, R.id.bottom_button);
        waitForDialog(main, main.getString(R.string.gamble_order_content_success));
    }

    private static RecyclerView list(FragmentActivity activity, Class<?> page) {
        for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
                if (page.isInstance(fragment)) return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static int rows(FragmentActivity activity, Class<?> page) {
        RecyclerView list = list(activity, page);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void myOrdersListOpenAndSettledOrdersByPages() throws Exception {
        UserInfoVo user = UiDriver.signInNewUser();
        MainActivity main = startMain();
        placeSingle(main, user, "1002", 0); // LGD 2.10
        OrderDetailVo leg = new OrderDetailVo();
        leg.setMatchId(1003);
        leg.setOddsId(10031);
        leg.setOdds("1.55");
        OrderMsgVo single = new OrderMsgVo();
        single.setOrderType("0");
        single.setStake(new BigDecimal("10"));
        single.setOrderDetailVos(Collections.singletonList(leg));
        assertEquals("200", ApiService.getInstance().placeOrders(user.getBaseSport() + "order", user.getJwtToken(),
                Collections.nCopies(31, single)).blockingFirst().getResult());
        OrderApi.settleMatch(UiDriver.server(), "1002", "2", "0");

        clickInDialog(main, OrderPageDialog.class, R.id.button_cancel);
        FragmentActivity records = (FragmentActivity) UiDriver.follow(main);
        UiDriver.waitUntil("the first page of open orders", () -> rows(records, SearchNotCompletePage.class) == 30);
        SwipyRefreshLayout pull = records.findViewById(R.id.swipe_refresh);
        assertEquals(SwipyRefreshLayoutDirection.BOTH, pull.getDirection());
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        UiDriver.waitUntil("the second page", () -> rows(records, SearchNotCompletePage.class) == 31);

        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1);
        UiDriver.waitUntil("the settled order", () -> rows(records, SearchCompletePage.class) == 1);
        assertEquals(SwipyRefreshLayoutDirection.BOTH, ((SwipyRefreshLayout) list(records, SearchCompletePage.class).getParent()).getDirection());
        UiDriver.settle(300);
        assertTrue(UiDriver.visibleTexts(list(records, SearchCompletePage.class)).contains("21.00"));
        UiDriver.screenshot(records, "orders");
    }

    /** The placed orders' dialog shows again when the system recreates the screen, as after a rotation. */
    @Test
    public void placedOrdersDialogShowsAgainAfterTheScreenIsRecreated() {
        UserInfoVo user = UiDriver.signInNewUser();
        MainActivity main = startMain();
        placeSingle(main, user, "1002", 0);
        MainActivity restored = UiDriver.recreate(main);
        waitForDialog(restored, restored.getString(R.string.gamble_order_content_success));
    }

    @Test
    public void aCancelledLiveBetIsToldAndOpensTheBetRecords() {
        UserInfoVo user = UiDriver.signInNewUser();
        MainActivity main = startMain();
        placeSingle(main, user, "1001", 0); // live
        dismissDialogs(main);
        String orderId = String.valueOf(UiDriver.server().state.orders.size());

        OrderApi.cancel(UiDriver.server(), orderId, "odds moved while confirming");
        waitForDialog(main, main.getString(R.string.gamble_order_content_cancel));
        assertTrue(dialogTexts(main).contains(main.getString(R.string.user_search_cancel)));
        clickInDialog(main, OrderPageDialog.class, R.id.button_cancel);
        Activity records = UiDriver.follow(main);
        assertEquals("order", records.getIntent().getStringExtra("odds"));
        UiDriver.waitUntil("the bet records", () -> UiDriver.showsText(records, records.getString(R.string.user_search)));
    }
}
