/*
 * Builds a news page url under BASE_URL; type 2 and id 5 give news/2/5.html.
 */
package com.dorravo.newcenter.helper;

import android.content.Context;

import com.dorravo.data.AppConfig;

public class NewHelpUtils {

    /** The news page on the server: news/<newType>/<contentId>.html */
    public static String getNewsUrlByNewsType(Context context, int newType, int contentId, String token) {
        return AppConfig.BASE_URL + "news/" + newType + "/" + contentId + ".html";
    }
}
