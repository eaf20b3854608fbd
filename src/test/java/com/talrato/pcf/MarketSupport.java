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

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.talrato.pcf.view.ui.market.MarketNewFragment;
import com.zz.zz.base.app.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Helpers for the market tests: log in through the server, open screens, click list rows and dialog texts. */
final class MarketSupport {
    private MarketSupport() {
    }

    static JSONObject post(String path, String... kv) {
        return AppTestSupport.call(path, (Object[]) kv);
    }

    static void login(String name, String pwd) {
        AppTestSupport.login(name, pwd);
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
