package com.dorravo.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/** Reads the app's shared preferences, where sign-in keeps user_login_status and user_login_token. */
public class SPUtils {

    public static String getStringType(Context context, String key) {
        // A missing key gives null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static boolean getBooleanType(Context context, String key) {
        // A missing key gives false, so a reader who never signed in reads as logged out.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}
