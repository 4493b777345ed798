package com.dorravo.utils;

import android.content.Context;

import com.newnet.pbgt.palmNews.R;

import java.util.Arrays;

public class MoudleControlUtils {

    /** Whether the module is switched on in the list R.array.moudle_control. */
    public static boolean isNeedView(Context context, String module) {
        // The match against the array entries is exact and case-sensitive. A module that is not
        // listed gives false.
        return Arrays.asList(context.getResources().getStringArray(R.array.moudle_control)).contains(module);
    }
}
