/*
 * Helpers shared by the market tests to start the app on its market tab, open an activity with one
 * extra, and read or click RecyclerView rows. Rows exist as ViewHolders only after layout, so
 * row() measures and lays out the list before looking one up; clickRow and title both build on
 * row(). count treats a list without an adapter as empty, so waits can poll before a screen has
 * bound its data.
 */
package com.talrato.pcf;

import static com.talrato.pcf.AppTestSupport.next;
import static com.talrato.pcf.AppTestSupport.tap;
import static com.talrato.pcf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.talrato.pcf.view.ui.login.WelcomeActivity;
import com.talrato.pcf.view.ui.market.MarketNewFragment;

import org.robolectric.Robolectric;

/** Helpers for the market tests: open screens, read and click list rows. */
final class MarketSupport {
    private MarketSupport() {
    }

    /** Starts the app and opens the market tab; returns its fragment once the feed has loaded. */
    static MarketNewFragment market() {
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.main_common_tab_layout)).setCurrentTab(2);
        // A one-element array lets the lambda store its result, since lambdas can only capture
        // effectively final locals.
        MarketNewFragment[] found = new MarketNewFragment[1];
        waitUntil("market tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MarketNewFragment && f.getView() != null) found[0] = (MarketNewFragment) f;
            }
            // The wait ends only when the fragment has a view and its feed list holds at least one
            // row.
            return found[0] != null && count(found[0].getView(), R.id.recycler_view) > 0;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> type, String key, Object value) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        Bundle b = new Bundle();
        // Integer values become int extras and anything else is cast to String, so any other type
        // throws ClassCastException.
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
        // The list is measured 1080 wide and up to 20000 tall so that, for lists short enough to
        // fit, every row is laid out; findViewHolderForAdapterPosition returns null for rows that
        // were never laid out, which the assertion reports.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        // childId 0 returns the row view itself; otherwise the child with that id, or null if the
        // row has none.
        return childId == 0 ? h.itemView : h.itemView.findViewById(childId);
    }

    static void clickRow(View root, int listId, int pos, int childId) {
        tap(row(root, listId, pos, childId));
    }

    static Activity act(View v) {
        // Assumes the view's context is its Activity, as it is for views inflated by an activity.
        return (Activity) v.getContext();
    }

    static String title(View root, int listId, int pos) {
        return ((TextView) row(root, listId, pos, R.id.titleTv)).getText().toString();
    }

}
