/*
 * Covers the shop's buying path: the goods detail, the order form, the cashier with its three
 * payment choices, VIP recharge, and the order list reached from the result screen. Each test
 * opens a screen directly with an intent extra, waits for the server data it shows, taps through,
 * and checks the result against server calls such as order_detail, Story/detail and balance. The
 * PaidPayTask shadow stands in for Alipay's payment call. When a test enables it, it marks the
 * order paid on the server and reports success.
 */
package com.talrato.pcf.shop;

import static com.talrato.pcf.AppTestSupport.*;
import static com.talrato.pcf.shop.ShopTestSupport.balance;
import static com.talrato.pcf.shop.ShopTestSupport.ok;
import static com.talrato.pcf.shop.ShopTestSupport.order;
import static com.talrato.pcf.shop.ShopTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talrato.pcf.AppTestSupport;
import com.talrato.pcf.PictureVideoPlayActivity;
import com.talrato.pcf.R;
import com.talrato.pcf.view.ui.market.MarketGoodsActivity;
import com.talrato.pcf.view.ui.market.goods.BuyGoodsActivity;
import com.talrato.pcf.view.ui.market.goods.GoodsEmptyActivity;
import com.talrato.pcf.view.ui.market.goods.PayActivity;
import com.talrato.pcf.view.ui.market.goods.PayResultActivity;
import com.talrato.pcf.view.ui.mine.VipActivity;
import com.talrato.pcf.view.ui.mine.market.MyAddressActivity;
import com.talrato.pcf.view.ui.mine.market.order.BuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

import stubserver.ShopState;

/** Issue 8: goods detail, buying, paying, VIP recharge, my orders from the result. */
@RunWith(RobolectricTestRunner.class)
public class BuyPayTest {

    /**
     * Runs before every test, so the goods that each test opens by id are present on the server.
     */
    @org.junit.Before
    public void addGoods() {
        ShopTestSupport.addGoods();
    }

    /** Alipay answering paid: tells the backend, as Alipay's notice would, and answers 9000. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * The empty constructor keeps the real PayTask constructor from running when the app
         * creates one.
         */
        @Implementation
        protected void __constructor__(Activity activity) {
        }

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean loading) {
            // Takes the value of out_trade_no from the order string. If that key is missing, the
            // pattern does not match and replaceAll returns the whole string unchanged.
            String no = orderInfo.replaceAll(".*\"out_trade_no\":\"([^\"]+)\".*", "$1");
            ShopState.paid(no, 2);
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /**
     * Builds the activity with one int extra and runs it through create, start and resume before
     * returning it.
     */
    private static <T extends Activity> T open(Class<T> type, String key, int value) {
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    }


    @Test
    public void goodsDetailShowsPriceAndStockAndSoldOutOpensEmpty() throws Exception {
        login("lisi", "123456");
        stubserver.Store store = AppTestSupport.server().store();
        stubserver.Store.Story s = store.storyById(101);
        // Gives goods 101 a video and a cover, so the detail screen shows the video icon whose tap
        // is checked below.
        s.video_id = store.addAttachment("red.png").id;
        s.video_cover_id = store.addAttachment("gray.png").id;
        MarketGoodsActivity goods = open(MarketGoodsActivity.class, "id", 101);
        waitUntil("detail", () -> text(goods, R.id.priceTv).contains("300.00"));
        JSONObject stock = ok(call("App/Story/detail", "id", 101)).getJSONObject("detail");
        // The shown stock must match the num the server reports for the same goods, whatever the
        // seeded value is.
        assertEquals(stock.getString("num"), text(goods, R.id.kcTv));
        tap(goods.findViewById(R.id.videoIv));
        Intent play = shadowOf(goods).getNextStartedActivity();
        assertEquals(PictureVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Only the end of the path is checked, so the test does not depend on the server's host or
        // port.
        assertTrue(play.getStringExtra("videoPath").endsWith("/files/red.png"));
        // Goods 103 is expected to be sold out: the detail screen finishes itself and opens the
        // empty-goods screen, which lists other goods.
        MarketGoodsActivity soldOut = open(MarketGoodsActivity.class, "id", 103);
        waitUntil("sold out", () -> soldOut.isFinishing());
        GoodsEmptyActivity empty = next(soldOut, GoodsEmptyActivity.class);
        RecyclerView others = empty.findViewById(R.id.recycler_view);
        waitUntil("other goods", () -> others.getAdapter().getItemCount() > 0);
    }

    @Test
    public void buysTwoToAPickedAddressAndOpensThePayScreen() throws Exception {
        String token = login("lisi", "123456");
        BuyGoodsActivity buy = open(BuyGoodsActivity.class, "id", 101);
        waitUntil("default address", () -> text(buy, R.id.addressTv).equals("北京市北京市朝阳区朝阳路8号"));
        waitUntil("price", () -> text(buy, R.id.priceTv).equals("￥300.00"));
        // One tap on image2 takes the count from 1 to 2, and the total doubles from 300.00 to
        // 600.00.
        tap(buy.findViewById(R.id.image2));
        assertEquals("600.00", text(buy, R.id.allPriceTv));

        tap(buy.findViewById(R.id.selectAddressLl));
        MyAddressActivity pick = next(buy, MyAddressActivity.class);
        // Tapping row 1 in the address list opened for picking returns that address to the order
        // form and finishes the list.
        tap(row(pick.findViewById(R.id.recycler_view), 1, R.id.base_ll));
        assertTrue(pick.isFinishing());
        assertEquals("浙江省杭州市西湖区文三路100号", text(buy, R.id.addressTv));

        // Stock is read before the order is placed, so the drop of 2 can be checked afterwards.
        int stock = ok(call("App/Story/detail", "id", 101)).getJSONObject("detail").getIntValue("num");
        tap(buy.findViewById(R.id.saveTv));
        waitUntil("pay screen", () -> shadowOf(buy).peekNextStartedActivity() != null);
        // The pay screen receives the new order id as its "id" extra, and -1 would mean the extra
        // is missing.
        int oid = shadowOf(buy).getNextStartedActivity().getIntExtra("id", -1);
        JSONObject o = ok(call("App/ShopOrder/order_detail", "token", token, "oid", oid)).getJSONObject("order");
        assertEquals(2, o.getJSONObject("order_product").getIntValue("total_num"));
        // Two goods at 300.00 come to 600.00, and the server adds 12.00, giving 612.00. The
        // one-piece order in the next test comes to 312.00 in the same way.
        assertEquals("612.00", o.getString("pay_price"));
        assertEquals("文三路100号", o.getJSONObject("order_address").getString("detail"));
        // Placing the order takes the two pieces out of stock straight away, before any payment.
        assertEquals(stock - 2, ok(call("App/Story/detail", "id", 101)).getJSONObject("detail").getIntValue("num"));
    }

    @Test
    public void buyChecksAddressAndStock() throws Exception {
        // With no address, saving is refused before any stock check, and the sold-out goods then
        // take the same path to the empty screen as on the detail page.
        login("wangwu", "abc12345"); // has no address
        BuyGoodsActivity buy = open(BuyGoodsActivity.class, "id", 101);
        waitUntil("price", () -> text(buy, R.id.priceTv).equals("￥300.00"));
        tap(buy.findViewById(R.id.saveTv));
        waitToast("收货地址不能为空");
        BuyGoodsActivity soldOut = open(BuyGoodsActivity.class, "id", 103);
        waitUntil("sold out", () -> soldOut.isFinishing());
        next(soldOut, GoodsEmptyActivity.class);
    }

    @Test
    public void paysByBalanceAndLeavesWeChatAndAlipayUnpaid() throws Exception {
        String token = login("lisi", "123456");
        // The last argument false leaves the order unpaid, so the cashier can still take payment.
        int oid = order(token, 101, false);
        double before = balance(token);
        PayActivity pay = open(PayActivity.class, "id", oid);
        waitUntil("cashier", () -> text(pay, R.id.priceTv).equals("￥312.00"));
        RecyclerView types = pay.findViewById(R.id.recycler_view);

        // The WeChat choice is expected to leave the order unpaid with no toast, since no payment
        // reply arrives.
        tap(row(types, 0, R.id.base_ll)); // WeChat: the PayReq goes to the SDK, no WeChat app answers
        tap(pay.findViewById(R.id.payTv));
        tap(row(types, 1, R.id.base_ll)); // Alipay: the stand-in answers cancelled
        tap(pay.findViewById(R.id.payTv));
        waitToast("支付取消");
        // After both tries the order's pay_status is still 10, the same unpaid state as before.
        assertEquals(10, ok(call("App/ShopOrder/order_detail", "token", token, "oid", oid))
                .getJSONObject("order").getIntValue("pay_status"));

        // Row 2 pays from the balance, which takes exactly the order's 312.00 and moves the order
        // on to awaiting shipment.
        tap(row(types, 2, R.id.base_ll));
        tap(pay.findViewById(R.id.payTv));
        waitUntil("result", () -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, PayResultActivity.class);
        assertEquals(before - 312, balance(token), 0.001);
        assertEquals("待发货", ok(call("App/ShopOrder/order_detail", "token", token, "oid", oid))
                .getJSONObject("order").getString("order_status_txt"));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void vipRechargeByAlipay() throws Exception {
        String token = login("lisi", "123456");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The first plan is selected when the screen opens, and its price appears on the pay
        // button.
        waitUntil("plans", () -> text(vip, R.id.save_tv).equals("确认支付￥30.00"));
        waitUntil("member state", () -> text(vip, R.id.vip_type_tv).equals("普通会员"));
        // Choosing plan row 1 changes the price on the button before anything is paid.
        tap(row(vip.findViewById(R.id.vip_rv), 1, R.id.vip1_ll));
        assertEquals("确认支付￥298.00", text(vip, R.id.save_tv));
        tap(vip.findViewById(R.id.save_tv));
        // The payment method comes from a dialog, and choosing Alipay there calls PayTask.payV2,
        // which the shadow answers.
        clickText(dialog(), "支付宝支付");
        waitToast("开通VIP成功");
        waitUntil("member", () -> text(vip, R.id.vip_type_tv).equals("年费会员"));
        // The server's viptype changes to 2 for the yearly plan, matching the member label shown
        // on screen.
        assertEquals(2, ok(call("App/User/personalInfo", "token", token)).getIntValue("viptype"));
        tap(vip.findViewById(R.id.hyxy));
        Intent agreement = shadowOf(vip).getNextStartedActivity(); // a web page; not opened here
        assertEquals(com.talrato.pcf.view.ui.common.FastH5Activity2.class.getName(), agreement.getComponent().getClassName());
        assertEquals("会员协议", agreement.getStringExtra("title"));
        // Sets lisi back to a plain member on the server, undoing the recharge made above.
        ShopState.vip(2, false); // lisi is a plain member again
    }

    @Test
    public void myOrdersFromThePayResult() throws Exception {
        String token = login("lisi", "123456");
        // The order is paid, so it exists and is listed before the result screen is opened.
        int oid = order(token, 101, true);
        // The result screen is built with no extras; its my-orders link does not depend on a
        // particular order.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        tap(result.findViewById(R.id.myOrderTv));
        BuyActivity orders = next(result, BuyActivity.class);
        String no = ok(call("App/ShopOrder/order_detail", "token", token, "oid", oid)).getJSONObject("order").getString("order_no");
        // The list sits in a tab fragment that attaches after the activity is set up, so the test
        // waits for the view to exist.
        waitUntil("order tabs", () -> orders.findViewById(R.id.recycler_view) != null);
        RecyclerView rv = orders.findViewById(R.id.recycler_view); // the first tab, 全部
        // Row 0 of the all-orders tab is the newest order, which here is the one just created.
        assertEquals(no, ((TextView) row(rv, 0, R.id.ddhTv)).getText().toString());
    }
}
