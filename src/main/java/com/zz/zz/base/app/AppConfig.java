package com.zz.zz.base.app;

import com.zz.zz.utils.SpUtils;
import com.zz.zz.utils.StringUtils;

/**
 * App-wide settings given once by the application, plus the login token.
 */
public class AppConfig {
    private static final String KEY_AUTHORIZATION = "authorization";

    private static Class<?> sSplashActivity;
    private static String sBaseUrl;

    /**
     * @param splash  activity a restarted process goes back to
     * @param login   login activity (the app opens it itself)
     * @param baseUrl API base URL; the system property "pcf.base.url" overrides it
     * @param url2    second URL, unused by the app
     * @param i1      unused by the app
     * @param i2      unused by the app
     * @param i3      unused by the app
     */
    public static void init(Class<?> splash, Class<?> login, String baseUrl, String url2, int i1, int i2, int i3) {
        sSplashActivity = splash;
        String base = System.getProperty("pcf.base.url", baseUrl);
        // Paths are relative ("App/X/y"), so the base must end with a slash.
        if (base != null && !base.endsWith("/")) {
            base = base + "/";
        }
        sBaseUrl = base;
    }

    public static Class<?> getSplashActivity() {
        return sSplashActivity;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static boolean isOpen() {
        return true;
    }

    /**
     * The stored login token, or "" when logged out.
     */
    public static String getAuthorization() {
        return SpUtils.getString(BaseApp.getContext(), KEY_AUTHORIZATION, "");
    }

    public static void setAuthorization(String token) {
        SpUtils.putString(BaseApp.getContext(), KEY_AUTHORIZATION, token == null ? "" : token);
    }

    /**
     * True when NOT logged in, i.e. the caller has to open the login screen.
     */
    public static boolean isAuthorization() {
        return StringUtils.isEmpty(getAuthorization());
    }
}
