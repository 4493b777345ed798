/*
 * Requests permission to write external storage for the given activity, using request code 1.
 */
package com.dorravo.http.rx;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class RxPermission {

    public static void writeExternalSDCard(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
