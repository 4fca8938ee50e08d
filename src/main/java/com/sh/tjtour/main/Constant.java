package com.sh.tjtour.main;

/**
 * Base addresses and SDK ids. The server address comes from the system property "tjtour.server".
 */
public class Constant {
    public static final String BASE_URL = System.getProperty("tjtour.server", "http://localhost:18765/");
    public static final String BASE_WEB = BASE_URL + "web/";

    public static final String APP_ID_WX_LOGIN = "wx0000000000000000";
    public static final String APP_ID_QQ_LOGIN = "1100000000";
}
