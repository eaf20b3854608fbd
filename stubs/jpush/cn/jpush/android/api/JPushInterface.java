/*
 * Stand-in for the JPush client SDK's JPushInterface (cn.jpush.android.api), written for this
 * project because no registry serves that SDK. init() marks the SDK initialised for this process
 * and keeps a locally generated registration id in SharedPreferences (the same id on every run);
 * getRegistrationID() returns it, or "" before init(). Nothing registers with JPush's servers and
 * no push messages arrive.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static volatile boolean sInitialized;

    private JPushInterface() {
    }

    public static synchronized void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, "").length() == 0) {
            prefs.edit().putString(KEY_REGISTRATION_ID, newRegistrationId()).commit();
        }
        sInitialized = true;
    }

    public static String getRegistrationID(Context context) {
        if (!sInitialized) {
            return "";
        }
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 19 random hexadecimal digits.
     */
    private static String newRegistrationId() {
        SecureRandom random = new SecureRandom();
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 19; i++) {
            id.append(Character.forDigit(random.nextInt(16), 16));
        }
        return id.toString();
    }
}
