package com.talrato.pcf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrato.pcf.app.App;
import com.talrato.pcf.view.entity.UserInfoEntity;
import com.zz.zz.base.app.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

/**
 * The stand-in server of each test, calls to it as the app makes them, and waiting for, finding
 * and tapping what the app shows.
 */
public final class AppTestSupport {
    private static StubServer server;

    private AppTestSupport() {
    }

    /** The stand-in server of the running test. */
    public static synchronized StubServer server() {
        if (server == null) {
            freshServer();
        }
        return server;
    }

    /**
     * Starts a server with the seeded state for the next test (TestApp calls it before App starts),
     * and points pcf.base.url, which AppConfig.init reads, pcf.ws.url, which the chat service reads,
     * and pcf.version.url, which the version checker reads, at it.
     */
    static synchronized void freshServer() {
        if (server != null) {
            server.stop();
        }
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("pcf.base.url", server.baseUrl());
        System.setProperty("pcf.ws.url", server.wsUrl());
        System.setProperty("pcf.version.url", server.baseUrl());
    }

    /** POSTs the params (key, value, ...) to the stand-in server as a form and returns its reply. */
    public static JSONObject call(String path, Object... kv) {
        try {
            StringBuilder body = new StringBuilder("dev=1");
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Points the app at a closed port, so each request fails as with no network, or back at the server. */
    public static void offline(boolean off) {
        ReflectionHelpers.setStaticField(AppConfig.class, "sBaseUrl", off ? "http://127.0.0.1:1/" : server().baseUrl());
    }

    public static void logout() {
        AppConfig.setAuthorization("");
        App.setUserInfoEntity(null);
    }

    /** A token of the user from App/Login/login, as another device would get it; the app's session stays. */
    public static String token(String name, String pwd) {
        return call("App/Login/login", "username", name, "pwd", pwd).getJSONObject("data").getString("token");
    }

    /** Logs in through App/Login/login and keeps the token and user as the app does; returns the token. */
    public static String login(String name, String pwd) {
        String token = token(name, pwd);
        AppConfig.setAuthorization(token);
        App.setUserInfoEntity(call("App/User/personalInfo", "token", token).getObject("data", UserInfoEntity.class));
        return token;
    }

    /** Runs the main looper until the condition holds, while replies arrive on OkHttp's threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Clicks the view as a user would: ButterKnife ignores a click until the main looper has run the
     * re-enabling post of the previous one, which a test's end drops; so that flag is set first.
     */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible TextView below the view whose text is exactly the text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the visible TextView below the root whose text is exactly the text. */
    public static void clickText(View root, String text) {
        TextView tv = findText(root, text);
        assertNotNull("no view shows " + text, tv);
        tap(tv);
    }

    /** The latest dialog's window. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        return d.getWindow().getDecorView();
    }

    /** The TextView with the text in a shown dialog, the newest first, or null. */
    public static TextView dialogText(String text) {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView t = shown.get(i).isShowing() ? findText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (t != null) return t;
        }
        return null;
    }

    /** The text of the TextView with the id in the activity. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast says the text. */
    public static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the visible TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
