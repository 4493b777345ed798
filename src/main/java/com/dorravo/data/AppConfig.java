package com.dorravo.data;

public class AppConfig {

    public static final String MODEL_SHARE = "share";
    public static final String MODEL_COLLECT = "collect";

    /** The news server; set with -Dnews.server, on this machine by default. */
    public static final String BASE_URL = System.getProperty("news.server", "http://127.0.0.1:8089/");
    /**
     * This is built once from BASE_URL when the class loads, so the property must be set before
     * that.
     */
    public static final String VOTE_STATISTIC_URL = BASE_URL + "vote/statistic.html";
}
