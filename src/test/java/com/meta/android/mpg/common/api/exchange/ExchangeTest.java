/*
 * Drives the pack and voucher exchange dialogs through MainActivity under Robolectric against a
 * local GiftServer on port 18080, started and stopped for each test. Callbacks from caller() write
 * result or failure into this test's fields, and tapExchange clicks the button and pumps the main
 * looper until the reply arrives, because GiftRequest answers from a background thread through a
 * main-looper handler. Views are found by resource name, so assertions read whichever dialog is
 * attached to the activity.
 */
package com.meta.android.mpg.common.api.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meta.android.mpg.common.api.bean.Pack;
import com.meta.android.mpg.common.api.bean.Voucher;
import com.meta.android.mpg.common.callback.GiftCallback;
import com.meta.android.mpg.common.resource.ResourceUtils;

import demo.MainActivity;
import giftserver.GiftServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    private MainActivity activity;
    private GiftServer server;
    /**
     * Set by onSuccess; JUnit makes a new test instance per test, so it starts null each time.
     */
    private Object result;
    private String failure;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        server = GiftServer.start(18080);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Both managers are static singletons that keep the last callback, so each exchange gets a new
     * one bound to this instance's fields.
     */
    private <T> GiftCallback<T> caller() {
        return new GiftCallback<T>() {
            @Override
            public void onSuccess(T gift) {
                result = gift;
            }

            @Override
            public void onFailure(String msg) {
                failure = msg;
            }
        };
    }

    private View view(String name) {
        return activity.findViewById(ResourceUtils.getViewId(activity, name));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /**
     * Waits up to 500 rounds of 10 ms, about 5 s: the sleep lets the request thread finish and
     * idle() runs the callback it posted. On timeout it returns quietly and the next assertion
     * fails.
     */
    private void tapExchange(BooleanSupplier done) throws InterruptedException {
        view("exchangeBtn").performClick();
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens a voucher dialog, reads its three amount texts, then closes it so the next call starts
     * with no dialog attached.
     */
    private String[] voucherAmount(Voucher voucher) {
        VoucherManager.getInstance().exchange(activity, voucher, caller());
        String[] shown = {text("contentTv"), text("voucherAmountTv"), text("voucherConditionTv")};
        view("closeIv").performClick();
        return shown;
    }

    @Test
    public void packExchangeTwiceInARow() throws Exception {
        // priceType 1 is coins, so price 100 is expected as -100金币.
        Pack pack = new Pack(100, 1, "新手礼包", "7天", "金币x100");
        PackManager.getInstance().exchange(activity, pack, caller());
        assertEquals("兑换礼包", text("titleTv"));
        assertEquals("-100金币", text("contentTv"));
        assertEquals("新手礼包 7天 金币x100", text("packNameTv") + " " + text("packTimeTv") + " " + text("packContentTv"));
        assertEquals(View.GONE, view("voucherLayout").getVisibility());
        TextView button = (TextView) view("exchangeBtn");
        // Waits for result, not failure; a failed request would spin until the timeout.
        tapExchange(() -> result != null);
        assertSame(pack, result);
        assertEquals(1, pack.getObtainStatus());
        assertNotNull(pack.getCode());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", button.getText().toString());
        assertFalse(button.hasOnClickListeners());
        // The held button still exists, but lookup by id now gives null, showing the dialog view
        // was removed from the content frame.
        assertNull(view("exchangeBtn"));

        Pack second = new Pack(100, 1, "每日礼包", "1天", "金币x10");
        PackManager.getInstance().exchange(activity, second, caller());
        // The shared dialog is expected to reset its button text for a new exchange.
        assertEquals("兑换", text("exchangeBtn"));
        tapExchange(() -> result == second);
        assertSame(second, result);
        // GiftServer numbers codes from one counter, so two exchanges get different codes.
        assertNotEquals(pack.getCode(), second.getCode());
    }

    @Test
    public void voucherExchangeThenPackShowsPack() throws Exception {
        // Amounts in fen: price 150 with priceType 2 is expected as -1.50元, value 1050 as ￥10.5
        // and total 2000 as 满20元可用.
        Voucher voucher = new Voucher(150, 2, 1050, 0, 2000, "满减券", "7天");
        VoucherManager.getInstance().exchange(activity, voucher, caller());
        assertEquals("兑换代金券", text("titleTv"));
        assertEquals("-1.50元", text("contentTv"));
        assertEquals("￥10.5", text("voucherAmountTv"));
        assertEquals("满20元可用", text("voucherConditionTv"));
        assertEquals("满减券", text("voucherNameTv"));
        assertEquals(View.GONE, view("packLayout").getVisibility());
        tapExchange(() -> result != null);
        assertSame(voucher, result);
        assertEquals(1, voucher.getObtainStatus());
        assertNotNull(voucher.getId());
        assertNull(view("exchangeBtn"));

        // The voucher dialog hid packLayout; a later pack dialog is expected to show it again.
        PackManager.getInstance().exchange(activity, new Pack(1, 1, "礼包", "", ""), caller());
        assertEquals(View.VISIBLE, view("packLayout").getVisibility());
    }

    @Test
    public void voucherAmounts() {
        // Expected: priceType 1 shows -1金币, value 0 with cut 1000 shows ￥10, and total 0 shows
        // 无门槛.
        assertEquals("-1金币 ￥10 无门槛", String.join(" ", voucherAmount(new Voucher(1, 1, 0, 1000, 0, "券", ""))));
        // Expected: priceType 3 gives empty content text, 1005 fen shows ￥10.05, and total 1999
        // shows 满19元可用, the yuan rounded down.
        assertEquals(" ￥10.05 满19元可用", String.join(" ", voucherAmount(new Voucher(1, 3, 1005, 0, 1999, "券", ""))));
    }

    @Test
    public void closeTellsPackCaller() {
        PackManager.getInstance().exchange(activity, new Pack(100, 1, "礼包", "", ""), caller());
        // Closing a pack dialog is expected to report onFailure and no result.
        view("closeIv").performClick();
        assertNotNull(failure);
        assertNull(result);
        assertNull(view("exchangeBtn"));
    }

    @Test
    public void errorsKeepDialog() throws Exception {
        // A null name makes GiftServer answer return_code 400 with 名称为空, which is expected as the
        // toast text.
        VoucherManager.getInstance().exchange(activity, new Voucher(1, 1, 100, 0, 0, null, ""), caller());
        tapExchange(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("名称为空", ShadowToast.getTextOfLatestToast());
        view("closeIv").performClick();

        // With the server down the connection fails; the toast is expected to read 领取失败 and the
        // dialog to stay attached.
        server.stop();
        // Clears the earlier toast so the wait below needs a new one.
        ShadowToast.reset();
        PackManager.getInstance().exchange(activity, new Pack(100, 1, "礼包", "", ""), caller());
        tapExchange(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("领取失败", ShadowToast.getTextOfLatestToast());
        assertNull(result);
        assertNotNull(view("exchangeBtn"));
    }
}
