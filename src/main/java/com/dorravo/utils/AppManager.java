/*
 * A single shared instance, created eagerly, that starts one activity from another and finishes a
 * given one.
 */
package com.dorravo.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppManager {

    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void jumpActivity(Activity from, Class<?> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        // Extras are copied only when a bundle is given; with null the target starts without any.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }
}
