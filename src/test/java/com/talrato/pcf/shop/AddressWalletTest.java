/*
 * Drives the address book, the wallet and withdrawal through the My Market hub, checking each
 * screen against what the server then reports. The address tests fill in the add form, choose a
 * region in the picker dialog level by level, and read the outcome back from the addressList call.
 * They also check that the list reloads and that the default can be set and cleared. The wallet
 * tests compare the shown balance and the withdrawal form with balance(token), covering both
 * refusals and a successful withdrawal.
 */
package com.talrato.pcf.shop;

import static com.talrato.pcf.AppTestSupport.*;
import static com.talrato.pcf.shop.ShopTestSupport.balance;
import static com.talrato.pcf.shop.ShopTestSupport.ok;
import static com.talrato.pcf.shop.ShopTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.R;
import com.talrato.pcf.view.ui.mine.market.AddressAddActivity;
import com.talrato.pcf.view.ui.mine.market.MyAddressActivity;
import com.talrato.pcf.view.ui.mine.market.MyMarketActivity;
import com.talrato.pcf.view.ui.mine.market.WalletActivity;
import com.talrato.pcf.view.ui.mine.market.WalletTxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 10 jobs 5-7: addresses, wallet, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class AddressWalletTest {

    /**
     * Opens the hub, taps one of its tiles and returns the activity that tap started, so each test
     * reaches a screen by the same route a user would take.
     */
    private static <T extends android.app.Activity> T fromMyMarket(int tile, Class<T> type) {
        MyMarketActivity hub = Robolectric.buildActivity(MyMarketActivity.class).setup().get();
        tap(hub.findViewById(tile));
        return next(hub, type);
    }

    /**
     * Taps one row per level, in the order given (province, then city, then county), and then
     * saves the dialog. A position list that stops early leaves the pick incomplete.
     */
    private static void pickRegion(Dialog d, int... positions) {
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        for (int p : positions) tap(row(rv, p, R.id.base_ll));
        tap(d.findViewById(R.id.saveBtn));
    }

    @Test
    public void addsPicksDefaultAndDeletesAddresses() throws Exception {
        String token = login("lisi", "123456");
        // Clears the user's default address first, so the address added below is not made the
        // default automatically.
        stubserver.ShopState.noDefaultAddressId();
        MyAddressActivity list = fromMyMarket(R.id.dzLl, MyAddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The expected row count comes from the server, not from a fixed number, so the check
        // still holds if the seeded data changes.
        int before = ok(call("App/ShopUser/addressList", "token", token)).getJSONArray("list").size();
        waitUntil("addresses", () -> rv.getAdapter().getItemCount() == before);

        // The latch holds back the region reply until countDown, which lets the test open the
        // picker while the region data is still missing.
        java.util.concurrent.CountDownLatch regions = stubserver.ShopState.hold("App/ShopUser/addressRegion");
        tap(list.findViewById(R.id.addTv));
        AddressAddActivity add = next(list, AddressAddActivity.class);
        ((EditText) add.findViewById(R.id.nameEt)).setText("王小二");
        ((EditText) add.findViewById(R.id.phontEt)).setText("13912345678");
        ((EditText) add.findViewById(R.id.addressEt)).setText("江南大道9号");
        // Opening the picker with no regions loaded must not crash; the empty dialog is cancelled
        // straight away.
        tap(add.findViewById(R.id.cityLl)); // before the regions arrive: an empty picker
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn));
        regions.countDown();
        // The activity's private list field is set only when the region reply arrives, so it
        // serves as the signal that the picker can be filled.
        waitUntil("regions", () -> org.robolectric.util.ReflectionHelpers.getField(add, "list") != null);
        tap(add.findViewById(R.id.cityLl));
        // Positions 2, 0, 1 choose a province, a city and a county. The second pick below changes
        // only the county position, from 1 to 2.
        pickRegion(ShadowDialog.getLatestDialog(), 2, 0, 1);
        tap(add.findViewById(R.id.cityLl)); // the same picker again, from the province
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shengTv));
        pickRegion(ShadowDialog.getLatestDialog(), 2, 0, 2);
        assertEquals("浙江省杭州市滨江区", ((TextView) add.findViewById(R.id.cityTv)).getText().toString());
        tap(add.findViewById(R.id.selectIv)); // not the default
        tap(add.findViewById(R.id.saveBtn));
        waitToast("添加成功");
        assertTrue(add.isFinishing());

        JSONObject data = ok(call("App/ShopUser/addressList", "token", token));
        JSONArray all = data.getJSONArray("list");
        // The test expects a newly added address to come last in the server list.
        JSONObject mine = all.getJSONObject(all.size() - 1);
        assertEquals("江南大道9号", mine.getString("detail"));
        assertEquals(330108, mine.getIntValue("region_id"));
        assertTrue(data.getIntValue("address_id") != mine.getIntValue("id"));

        // onResume is called directly because the add screen finishing does not resume the list
        // under the test's activity controller; this triggers the list's reload.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(list, "onResume"); // back from the add screen
        waitUntil("new address listed", () -> rv.getAdapter().getItemCount() == all.size());
        // Tapping the default control on the new row should make its id the server's address_id,
        // which the next wait polls for.
        tap(row(rv, all.size() - 1, R.id.defaultLl));
        waitUntil("default set", () -> ok(call("App/ShopUser/addressList", "token", token))
                .getIntValue("address_id") == mine.getIntValue("id"));
        waitUntil("list reloaded", () -> rv.getAdapter().getItemCount() == all.size());
        tap(row(rv, all.size() - 1, R.id.deleteLl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        // the list without a default (no address_id) still loads
        waitUntil("deleted", () -> rv.getAdapter().getItemCount() == all.size() - 1);
        // Once the default address is deleted, the server reports address_id as 0, and the list
        // above still loaded with no default.
        assertEquals(0, ok(call("App/ShopUser/addressList", "token", token)).getIntValue("address_id"));
        ok(call("App/ShopUser/addressDefault", "token", token, "id", 1)); // lisi's seeded default again
    }

    @Test
    public void refusesBadPhoneAndMissingArea() throws Exception {
        // The login token is not needed here because every check is made on screen through toasts
        // and view text.
        login("lisi", "123456");
        MyAddressActivity list = fromMyMarket(R.id.dzLl, MyAddressActivity.class);
        tap(list.findViewById(R.id.addTv));
        AddressAddActivity add = next(list, AddressAddActivity.class);
        ((EditText) add.findViewById(R.id.nameEt)).setText("王小二");
        ((EditText) add.findViewById(R.id.phontEt)).setText("2391234567");
        ((EditText) add.findViewById(R.id.addressEt)).setText("江南大道9号");
        // The phone number is ten digits and starts with 2, which the form must refuse before it
        // looks at the area.
        tap(add.findViewById(R.id.saveBtn));
        waitToast("联系方式错误");
        ((EditText) add.findViewById(R.id.phontEt)).setText("13912345678");
        // With a valid phone number the next check is the empty region, so the order of these
        // toasts shows the order the form validates in.
        tap(add.findViewById(R.id.saveBtn));
        waitToast("所在地区不能为空");
        // a new pick drops the lower levels of the earlier one
        waitUntil("regions", () -> org.robolectric.util.ReflectionHelpers.getField(add, "list") != null);
        tap(add.findViewById(R.id.cityLl));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        // A full pick of province, city and county (positions 2, 0, 2) is made first, without
        // saving.
        for (int p : new int[]{2, 0, 2}) tap(row(rv, p, R.id.base_ll)); // 浙江省杭州市滨江区
        // Going back to the city level and choosing city 1 drops the county that was picked
        // earlier, so saving is refused and asks for a county.
        tap(d.findViewById(R.id.shiTv));
        pickRegion(d, 1); // 宁波市, no county yet
        waitToast("请选择县");
        // Going back to the province level drops both lower levels, so saving now asks for a city.
        tap(d.findViewById(R.id.shengTv));
        pickRegion(d, 0); // 北京市, no city yet
        waitToast("请选择市");
        // No save succeeded, so the region text is still empty.
        assertEquals("", ((TextView) add.findViewById(R.id.cityTv)).getText().toString());
    }

    @Test
    public void walletShowsBalanceAndLog() throws Exception {
        String token = login("wangwu", "abc12345");
        // A withdrawal of 1.50 is submitted through the API first, so the wallet log has a known
        // newest entry to check.
        ok(call("App/ShopUser/submit_cash", "token", token, "money", "1.50", "alipay_account", "w@x.cn",
                "alipay_name", "王五", "pay_type", 20));
        // The balance is read after the withdrawal, so it already has the 1.50 taken off.
        double b = balance(token);
        WalletActivity w = fromMyMarket(R.id.qbLl, WalletActivity.class);
        TextView balanceTv = w.findViewById(R.id.balanceTv);
        // The screen shows the balance to two decimals, so the expected text is formatted the same
        // way. For example, 98.5 becomes "98.50".
        waitUntil("balance", () -> String.format("%.2f", b).equals(balanceTv.getText().toString()));
        RecyclerView rv = w.findViewById(R.id.recycler_view);
        // Row 0 is the newest log entry, and it shows the 1.50 withdrawal as a negative amount.
        assertEquals("-1.50", ((TextView) row(rv, 0, R.id.tv2)).getText().toString());
        assertTrue(((TextView) row(rv, 0, R.id.tv1)).getText().toString().contains("提现"));
    }

    @Test
    public void withdrawsAndRefusesMoreThanTheBalance() throws Exception {
        String token = login("wangwu", "abc12345");
        double b = balance(token);
        WalletActivity w = fromMyMarket(R.id.qbLl, WalletActivity.class);
        tap(w.findViewById(R.id.txTv));
        WalletTxActivity tx = next(w, WalletTxActivity.class);
        // The form shows the available amount only after its data loads, formatted to two decimals
        // like the wallet balance.
        waitUntil("cash data", () -> ((TextView) tx.findViewById(R.id.yeTv)).getText().toString()
                .equals("可提现" + String.format("%.2f", b)));
        ((EditText) tx.findViewById(R.id.userNameEt)).setText("王五");
        ((EditText) tx.findViewById(R.id.zfbEt)).setText("wangwu@example.cn");
        ((EditText) tx.findViewById(R.id.jeEt)).setText(".");
        // A lone decimal point is not a number, so the form refuses it without calling the server.
        tap(tx.findViewById(R.id.saveTv));
        waitToast("请输入正确的提现金额");
        ((EditText) tx.findViewById(R.id.jeEt)).setText(String.format("%.2f", b + 1));
        tap(tx.findViewById(R.id.saveTv));
        waitToast("提现金额超出可提现余额");
        assertEquals(b, balance(token), 0.001);

        ((EditText) tx.findViewById(R.id.jeEt)).setText("10");
        // Withdrawing 10 relies on the seeded balance being at least 10; the balance then drops by
        // exactly that amount.
        tap(tx.findViewById(R.id.saveTv));
        waitToast("申请提现成功");
        assertTrue(tx.isFinishing());
        assertEquals(b - 10, balance(token), 0.001);
    }
}
