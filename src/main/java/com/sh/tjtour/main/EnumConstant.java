package com.sh.tjtour.main;

/**
 * Codes the app sends to the server: banner positions, navbar codes, policy ids, seller types and
 * the weather query.
 */
public class EnumConstant {
    // banner positions
    public static final String HOME_BG_CODE = "home_bg";
    public static final String DESTINATION_BANNER_TOP_CODE = "destination_top";
    public static final String DESTINATION_BANNER_CENTER_CODE = "destination_center";
    public static final String HOME_BOTTOM_BANNER_CODE = "home_bottom";
    public static final String SERVER_CENTER = "server_center";

    // navbar codes
    public static final String HOME_CODE = "home";
    public static final String DESTINATION_CODE = "destination";
    public static final String SERVICE_CODE = "service";
    public static final String INTELLIGENCE_SERVICE_CODE = "intelligence_service";

    // policy ids
    public static final String POLICY_FWXY = "fwxy";
    public static final String POLICY_YSZC = "yszc";
    public static final String POLICY_MZSM = "mzsm";

    // seller types
    public static final String SELLER_SPOT = "seller_type_spot";
    public static final String SELLER_HOTEL = "seller_type_hotel";

    // weather query (city code) appended to UrlConstant.WEATHER
    public static final String HOME_WEATHER = "101030100";
}
