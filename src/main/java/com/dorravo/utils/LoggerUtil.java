/*
 * Writes error messages to the Android log under the tag dorravo.
 */
package com.dorravo.utils;

import android.util.Log;

public class LoggerUtil {

    public static void error(String message) {
        Log.e("dorravo", message);
    }
}
