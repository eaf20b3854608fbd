package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.next;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.entity.UserInfoEntity;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.talrato.pcf.view.ui.market.MarketNewFragment;
import com.zz.zz.base.app.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Helpers for the market tests: log in through the server, open screens, click list rows and dialog texts. */
final class MarketSupport {
    private MarketSupport() {
    }

    /** POSTs a form to the stand-in server and returns the reply. */
    static JSONObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        return JSON.parseObject(buf.toString("UTF-8"));
    }

    /** Logs in by App/Login/login and keeps the token and App/User/personalInfo as the app does. */
    static void login(String name, String pwd) throws Exception {
        String token = post("App/Login/login", "username", name, "pwd", pwd).getJSONObject("data").getString("token");
        AppConfig.setAuthorization(token);
        JSONObject info = post("App/User/personalInfo", "token", token).getJSONObject("data");
        App.setUserInfoEntity(JSON.parseObject(info.toJSONString(), UserInfoEntity.class));
    }

    static void logout() {
        App.setUserInfoEntity(null);
        AppConfig.setAuthorization("");
    }

    /** Drops the subscribers (screens) that earlier tests left registered on the shared EventBus. */
    static void freshBus() {
        try {
            Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app and opens the market tab; returns its fragment once the feed has loaded. */
    static MarketNewFragment market() {
        freshBus();
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.main_common_tab_layout)).setCurrentTab(2);
        MarketNewFragment[] found = new MarketNewFragment[1];
        waitUntil("market tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MarketNewFragment && f.getView() != null) found[0] = (MarketNewFragment) f;
            }
            return found[0] != null && count(found[0].getView(), R.id.recycler_view) > 0;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> type, String key, Object value) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        Bundle b = new Bundle();
        if (value instanceof Integer) b.putInt(key, (Integer) value);
        else b.putString(key, (String) value);
        intent.putExtras(b);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int count(View root, int listId) {
        RecyclerView rv = root.findViewById(listId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row `pos` of the list, laid out, or its child `childId` (0 = the row). */
    static View row(View root, int listId, int pos, int childId) {
        RecyclerView rv = root.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        return childId == 0 ? h.itemView : h.itemView.findViewById(childId);
    }

    static void clickRow(View root, int listId, int pos, int childId) {
        tap(row(root, listId, pos, childId));
    }

    /**
     * Clicks the view. ButterKnife's click listeners ignore a click until a posted runnable has
     * run on the main looper, which a paused looper (or a test that ended) may not have run yet:
     * the time between two taps is let pass by running the looper and clearing that flag.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    /** The latest dialog's content. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Clicks the visible TextView under root whose text is exactly `text`. */
    static void click(View root, String text) {
        TextView tv = find(root, text);
        assertNotNull("no view shows " + text, tv);
        tap(tv);
    }

    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static Activity act(View v) {
        return (Activity) v.getContext();
    }

    static String title(View root, int listId, int pos) {
        return ((TextView) row(root, listId, pos, R.id.titleTv)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
