/*
 * Walks through orders from both sides, buyer and seller. The buyer's bought list is reached from
 * the My Market hub; on it the test cancels, deletes, pays and confirms orders, and it also covers
 * the order detail, refunds, reviews and logistics. As the seller, the test changes an order's
 * price and ships it with a tracking number read from a generated barcode. Orders are created and
 * moved on through direct server calls, such as order, ship and pay, and each screen is then
 * checked against order_detail. Lists that are already open are refreshed with reload, because a
 * tab fragment queries again only in onResume.
 */
package com.talrato.pcf.shop;

import static com.talrato.pcf.AppTestSupport.*;
import static com.talrato.pcf.shop.ShopTestSupport.ok;
import static com.talrato.pcf.shop.ShopTestSupport.order;
import static com.talrato.pcf.shop.ShopTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrato.pcf.EasyCaptureActivity;
import com.talrato.pcf.R;
import com.talrato.pcf.view.ui.mine.market.MyMarketActivity;
import com.talrato.pcf.view.ui.mine.market.order.BuyActivity;
import com.talrato.pcf.view.ui.mine.market.order.EvaluateDetailActivity;
import com.talrato.pcf.view.ui.mine.market.order.EvaluationActivity;
import com.talrato.pcf.view.ui.mine.market.order.LogisticsActivity;
import com.talrato.pcf.view.ui.mine.market.order.OrderDetailActivity;
import com.talrato.pcf.view.ui.mine.market.order.RefundActivity;
import com.talrato.pcf.view.ui.mine.market.order.RefundJdActivity;
import com.talrato.pcf.view.ui.mine.market.sell.SellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Issue 11: bought and sold orders, detail, refund, review, shipping, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @org.junit.Before
    public void addGoods() {
        ShopTestSupport.addGoods();
    }

    /**
     * Opens the hub, taps one of its tiles and returns the screen that tap started.
     */
    private static <T extends Activity> T fromMyMarket(int tile, Class<T> type) {
        MyMarketActivity hub = Robolectric.buildActivity(MyMarketActivity.class).setup().get();
        tap(hub.findViewById(tile));
        return next(hub, type);
    }

    /** The first tab's list (全部) of BuyActivity or SellActivity. */
    private static RecyclerView allTab(Activity a) {
        // The list lives in the first tab's fragment, which attaches after setup, so the test
        // waits until the view exists.
        waitUntil("order list", () -> a.findViewById(R.id.recycler_view) != null);
        return a.findViewById(R.id.recycler_view);
    }

    /** Back on the list: its tab's fragment queries again in onResume. */
    private static void reload(androidx.fragment.app.FragmentActivity a, RecyclerView rv) {
        // Only the fragment whose view holds this RecyclerView is resumed, so the other tabs do
        // not query again.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.recycler_view) == rv) f.onResume();
        }
        // Idling the main looper runs the tasks that onResume posted, before the caller starts
        // waiting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    private static JSONObject detail(String token, int oid) {
        return ok(call("App/ShopOrder/order_detail", "token", token, "oid", oid)).getJSONObject("order");
    }

    /** Ships the order as its seller zhangsan, by 顺丰速运. */
    private static void ship(int oid) throws Exception {
        // zhangsan owns goods 101, so shipping must be done with zhangsan's token. Express id 1
        // and number SF123 are what the logistics test expects to see.
        String seller = ok(call("App/Login/login", "username", "zhangsan", "pwd", "123456")).getString("token");
        ok(call("App/ShopOrder/delivery", "token", seller, "oid", oid, "express_id", 1, "express_no", "SF123"));
    }

    /** Hands the screen a picked picture as PictureSelector would (request code 100). */
    private static void pickPicture(Activity a) throws Exception {
        // An 8×8 PNG is written to a temporary file so that the picked media points at an image
        // that really exists.
        File f = File.createTempFile("pick", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setCompressPath(f.getPath());
        // Calls onActivityResult directly with request code 100, RESULT_OK and a one-item media
        // list, the way the picture picker would return a pick.
        ReflectionHelpers.callInstanceMethod(a, "onActivityResult", ClassParameter.from(int.class, 100),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(m)))));
    }

    @Test
    public void boughtOrdersCancelDeletePayAndConfirm() throws Exception {
        String token = login("lisi", "123456");
        // A paid order is shipped first, and then an unpaid order is placed after it, so the
        // unpaid one is newer.
        int shipped = order(token, 101, true);
        ship(shipped);
        int oid = order(token, 101, false);
        BuyActivity buy = fromMyMarket(R.id.mrLl, BuyActivity.class);
        RecyclerView rv = allTab(buy);
        // The list shows the newest order first, so row 0 should hold the unpaid order.
        waitUntil("newest first", () -> ((TextView) row(rv, 0, R.id.ddhTv)).getText().toString()
                .equals(detail(token, oid).getString("order_no")));
        // The pay button starts the pay screen with the order id as its "id" extra.
        tap(row(rv, 0, R.id.qzfTv));
        assertEquals(oid, shadowOf(buy).getNextStartedActivity().getIntExtra("id", 0));
        tap(row(rv, 0, R.id.qxddTv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        waitToast("订单取消成功");
        // After cancelling, order_status is 20, and only then does the row show its delete button.
        assertEquals(20, detail(token, oid).getIntValue("order_status"));
        waitUntil("delete shown", () -> row(rv, 0, R.id.delTv).getVisibility() == View.VISIBLE);
        tap(row(rv, 0, R.id.delTv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        waitToast("删除成功");
        // Deleting the cancelled order moves the shipped order up to row 0, where the
        // confirm-receipt button works on it.
        waitUntil("shipped order first", () -> ((TextView) row(rv, 0, R.id.ddhTv)).getText().toString()
                .equals(detail(token, shipped).getString("order_no")));
        tap(row(rv, 0, R.id.qqshTv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        waitToast("确认收货成功");
        assertEquals("已完成", detail(token, shipped).getString("order_status_txt"));
    }

    @Test
    public void orderDetailShowsAddressPricesAndTimeLeft() throws Exception {
        String token = login("lisi", "123456");
        int oid = order(token, 101, false);
        BuyActivity buy = fromMyMarket(R.id.mrLl, BuyActivity.class);
        RecyclerView rv = allTab(buy);
        waitUntil("row", () -> ((TextView) row(rv, 0, R.id.ddhTv)).getText().toString()
                .equals(detail(token, oid).getString("order_no")));
        // The detail reply is held back, so the copy icon is tapped while the screen still has no
        // data; the tap must not crash.
        java.util.concurrent.CountDownLatch held = stubserver.ShopState.hold("App/ShopOrder/order_detail");
        tap(row(rv, 0, R.id.base_ll));
        OrderDetailActivity d = next(buy, OrderDetailActivity.class);
        tap(d.findViewById(R.id.dzDdIv)); // the copy icon, before the detail has come
        held.countDown();
        waitUntil("detail", () -> text(d, R.id.addressTv).equals("浙江省杭州市西湖区文一路1号"));
        // The time left must read 29 or 30 minutes, depending on whether a minute has passed since
        // the order was placed; the failure message shows the actual text.
        assertTrue(text(d, R.id.time), text(d, R.id.time).matches("剩余(29|30):\\d+自动关闭"));
        assertEquals("312.00", text(d, R.id.priceTv3));
        tap(d.findViewById(R.id.qxddTv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        waitUntil("cancelled", () -> detail(token, oid).getIntValue("order_status") == 20);
        // an unpaid order closes itself when its time is up, and its piece goes back to stock
        int late = order(token, 101, false);
        int stock = ok(call("App/Story/detail", "id", 101)).getJSONObject("detail").getIntValue("num");
        // Aging the new unpaid order past its payment window must cancel it and put its one piece
        // back into stock, as the next two assertions check.
        stubserver.ShopState.age(late, 30);
        assertEquals("已取消", detail(token, late).getString("order_status_txt"));
        assertEquals(stock + 1, ok(call("App/Story/detail", "id", 101)).getJSONObject("detail").getIntValue("num"));
        // another user does not see the order
        String other = login("wangwu", "abc12345");
        // A different user's token gets an error message for the same order id, instead of the
        // order.
        assertEquals("订单不存在", call("App/ShopOrder/order_detail", "token", other, "oid", oid).getString("message"));
    }

    @Test
    public void refundWithAPhotoAndItsProgress() throws Exception {
        String token = login("lisi", "123456");
        int oid = order(token, 101, true);
        // The server refuses a refund that has no reason, which is checked here through the API
        // before the screen is used.
        assertEquals("请选择退款原因", call("App/ShopOrder/apply_refund", "token", token, "oid", oid,
                "apply_desc", "x").getString("message"));
        BuyActivity buy = fromMyMarket(R.id.mrLl, BuyActivity.class);
        RecyclerView rv = allTab(buy);
        tap(row(rv, 0, R.id.sqtkTv));
        RefundActivity refund = next(buy, RefundActivity.class);
        RecyclerView reasons = refund.findViewById(R.id.tkyyRv);
        tap(row(reasons, 2, R.id.base_ll));
        tap(refund.findViewById(R.id.saveBtn));
        waitToast("退款理由不能为空");
        ((EditText) refund.findViewById(R.id.lyEt)).setText("和描述不一样");
        pickPicture(refund);
        RecyclerView photos = refund.findViewById(R.id.recycler_view);
        // Picking a photo starts an upload, and the photo appears in the list only when the upload
        // finishes, so the test waits for one item.
        waitUntil("photo uploaded", () -> photos.getAdapter().getItemCount() == 1);
        tap(refund.findViewById(R.id.saveBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv)); // the refund notice
        waitToast("提交成功");
        // plate_status 0 marks the new refund as waiting for review, and the progress screen shows
        // the same state as its status text.
        assertEquals(0, detail(token, oid).getJSONObject("refund").getIntValue("plate_status"));

        reload(buy, rv);
        waitUntil("refund progress listed", () -> row(rv, 0, R.id.tkjdTv).getVisibility() == View.VISIBLE);
        // Once a refund is open, the row shows refund progress and hides the apply button.
        assertEquals(View.GONE, row(rv, 0, R.id.sqtkTv).getVisibility());
        tap(row(rv, 0, R.id.base_ll));
        OrderDetailActivity d = next(buy, OrderDetailActivity.class);
        waitUntil("detail", () -> text(d, R.id.ddhTv).length() > 0);
        assertEquals(View.VISIBLE, d.findViewById(R.id.tkjdTv).getVisibility());
        tap(d.findViewById(R.id.tkjdTv));
        RefundJdActivity jd = next(d, RefundJdActivity.class);
        waitUntil("refund state", () -> text(jd, R.id.typeTv).equals("待审核"));
        assertEquals("商品与描述不符", text(jd, R.id.sqyyTv));
        assertEquals(1, ((RecyclerView) jd.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // No video was attached to the refund, so the video area stays hidden.
        assertEquals(View.GONE, jd.findViewById(R.id.videoRl).getVisibility());
    }

    @Test
    public void reviewAReceivedOrderAndReadIt() throws Exception {
        String token = login("lisi", "123456");
        int oid = order(token, 101, true);
        ship(oid);
        // The order is shipped and then received through the API, so the list offers the review
        // button on row 0.
        ok(call("App/ShopOrder/buyer_order_received", "token", token, "oid", oid));
        BuyActivity buy = fromMyMarket(R.id.mrLl, BuyActivity.class);
        RecyclerView rv = allTab(buy);
        tap(row(rv, 0, R.id.qpjTv));
        EvaluationActivity e = next(buy, EvaluationActivity.class);
        ((EditText) e.findViewById(R.id.pjEt)).setText("包装很好，东西不错");
        pickPicture(e);
        assertEquals(2, ((RecyclerView) e.findViewById(R.id.imgRv)).getAdapter().getItemCount()); // the photo and the add cell
        tap(e.findViewById(R.id.saveBtn));
        waitToast("提交成功");
        reload(buy, rv);
        // After the review, reload brings the row back with its view-review button in place of the
        // review button.
        waitUntil("review shown", () -> row(rv, 0, R.id.ckpjTv).getVisibility() == View.VISIBLE);
        tap(row(rv, 0, R.id.ckpjTv));
        EvaluateDetailActivity read = next(buy, EvaluateDetailActivity.class);
        waitUntil("review", () -> text(read, R.id.content_tv).equals("包装很好，东西不错"));
        assertEquals(1, ((RecyclerView) read.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void soldOrdersEditPriceAndShipWithAScannedNumber() throws Exception {
        String buyer = login("lisi", "123456");
        int oid = order(buyer, 101, false);
        // Logging in as zhangsan makes the seller the current user for the screens opened after
        // this.
        login("zhangsan", "123456");
        SellActivity sell = fromMyMarket(R.id.mcLl, SellActivity.class);
        RecyclerView rv = allTab(sell);
        waitUntil("row", () -> ((TextView) row(rv, 0, R.id.ddhTv)).getText().toString()
                .equals(detail(buyer, oid).getString("order_no")));
        tap(row(rv, 0, R.id.xgjgTv));
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText price = edit.findViewById(R.id.content_tv);
        // The whole selected price is replaced with "2", as typing over a selection would.
        price.getText().replace(0, price.length(), "2"); // typed over the selected price
        // Each append goes through the field's input filter: "2." and then "2.5" are accepted,
        // "1.2" would add a second point and is dropped, "0" gives "2.50", and a final "5" would
        // be a third decimal and is dropped.
        for (String s : new String[]{".", "5", "1.2", "0", "5"}) price.append(s); // a pasted second point, a third decimal
        assertEquals("2.50", price.getText().toString());
        ((EditText) edit.findViewById(R.id.content_tv)).setText("");
        tap(edit.findViewById(R.id.ok_tv));
        waitToast("价格不能为空");
        ((EditText) edit.findViewById(R.id.content_tv)).setText("250");
        tap(edit.findViewById(R.id.ok_tv));
        waitToast("提交成功");
        // The server stores the new price with two decimals, and the buyer's order detail shows
        // it.
        assertEquals("250.00", detail(buyer, oid).getString("pay_price"));
        // the list reloads after the change; its reply must land before the next reload's
        waitUntil("new price listed", () -> ((TextView) row(rv, 0, R.id.priceTv)).getText().toString().equals("250.00"));

        // The buyer pays through the API, using pay_type_id 3, so the seller's row changes to
        // offer shipping after reload.
        ok(call("App/ShopUser/pay", "token", buyer, "oid", oid, "pay_type_id", 3));
        reload(sell, rv);
        waitUntil("ship button", () -> row(rv, 0, R.id.qrfhTv).getVisibility() == View.VISIBLE);
        tap(row(rv, 0, R.id.qrfhTv));
        // The courier dialog appears only after its data arrives, so the test waits for its select
        // field.
        waitUntil("courier dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.selectTv) != null);
        Dialog ship = ShadowDialog.getLatestDialog();
        tap(ship.findViewById(R.id.ok_tv));
        waitToast("请选择物流公司");
        tap(ship.findViewById(R.id.selectTv));
        // Cancelling the courier picker must leave the shipping dialog showing, which the next
        // line checks.
        clickText(sell.getWindow().getDecorView(), "取消"); // backing out of the picker brings the dialog back
        assertEquals(View.VISIBLE, ship.getWindow().getDecorView().getVisibility());
        tap(ship.findViewById(R.id.selectTv));
        clickText(sell.getWindow().getDecorView(), "中通快递");
        clickText(sell.getWindow().getDecorView(), "确定");
        assertEquals("中通快递", ((TextView) ship.findViewById(R.id.selectTv)).getText().toString());

        tap(ship.findViewById(R.id.qrIv));
        EasyCaptureActivity scan = next(sell, EasyCaptureActivity.class);
        // Encodes a tracking number as a 300×80 CODE_128 barcode, so a real image can go through
        // the scanner's decoder.
        BitMatrix m = new MultiFormatWriter().encode("ZT7788990011", BarcodeFormat.CODE_128, 300, 80);
        Bitmap code = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            // Each module of the matrix becomes an opaque black pixel, and each gap an opaque
            // white one.
            for (int y = 0; y < m.getHeight(); y++) code.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        // Decoding the bitmap directly takes the place of the camera; idling the looper then
        // delivers the scanned number to the dialog's field.
        scan.getCaptureHelper().decode(code);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("ZT7788990011", ((EditText) ship.findViewById(R.id.content_tv)).getText().toString());
        tap(ship.findViewById(R.id.ok_tv));
        waitToast("提交成功");
        JSONObject o = detail(buyer, oid);
        // delivery_status 20 means the server has recorded the shipment.
        assertEquals(20, o.getIntValue("delivery_status"));
    }

    @Test
    public void logisticsShowsCourierNumberAndEvents() throws Exception {
        String token = login("lisi", "123456");
        int oid = order(token, 101, true);
        ship(oid);
        BuyActivity buy = fromMyMarket(R.id.mrLl, BuyActivity.class);
        RecyclerView rv = allTab(buy);
        tap(row(rv, 0, R.id.ckwlTv));
        LogisticsActivity log = next(buy, LogisticsActivity.class);
        // The courier name and number come from ship(oid), which used express id 1 and SF123.
        waitUntil("logistics", () -> text(log, R.id.kdTv).equals("顺丰速运：SF123"));
        assertEquals("物流状态：运输中", text(log, R.id.wlztTv));
        assertEquals(1, ((RecyclerView) log.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
