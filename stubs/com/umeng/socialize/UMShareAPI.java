package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Umeng's share SDK (not served): hands nothing on. */
public class UMShareAPI {

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /**
     * Does nothing here, unlike Umeng's, which passes the result to the share platforms.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
