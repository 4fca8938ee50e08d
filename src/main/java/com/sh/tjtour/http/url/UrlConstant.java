/*
 * Holds the relative paths the app requests: API paths that RetrofitClient joins to BASE_URL, and
 * web page paths for BASE_WEB. A path ending in "?id=" or "/" needs a value appended by the
 * caller.
 */
package com.sh.tjtour.http.url;

/**
 * Server paths (relative to the API base) and web page paths (relative to Constant.BASE_WEB).
 */
public class UrlConstant {
    // API
    public static final String AD_SPLASH = "api/ad/list";
    /**
     * The answer parses into AppVersionModel.
     */
    public static final String APP_VERSION = "api/app/version";
    /**
     * A city code is appended, e.g. EnumConstant.HOME_WEATHER.
     */
    public static final String WEATHER = "api/weather/";
    public static final String GET_BANNER = "api/banner/list";
    public static final String MENU_LIST = "api/menu/list";
    public static final String NOTICE_LIST = "api/notice/list";
    public static final String INFO_CONTENT_LIST = "api/info/list";
    public static final String VIDEO_LIST = "api/video/list";
    public static final String PATH_LIST = "api/path/list";
    public static final String SELLER_LIST = "api/seller/list";
    public static final String MAP_SITE_LIST = "api/site/list";
    /**
     * Ends in a slash, so the caller appends a value.
     */
    public static final String GET_PHONE_CODE = "api/captcha/";
    public static final String LOGIN_BY_PHONE = "api/login/phone";
    public static final String LOGIN_BY_ACCOUNT = "api/login/account";
    public static final String REGISTER_PHONE = "api/register";
    public static final String USER_INFO = "api/user/info";
    public static final String UPLOAD_AVATAR = "api/user/avatar";
    /**
     * ChangeNameVm posts here with the token header and a JSON body holding the nickname.
     */
    public static final String CHANGE_NICKNAME = "api/user/nickname";
    public static final String VALIDATE_PHONE = "api/user/phone/validate";
    public static final String CHANGE_PHONE = "api/user/phone/change";
    public static final String RETRIEVE_PSD = "api/password/retrieve";
    public static final String RESET_PSD = "api/password/reset";
    public static final String CHANGE_PSD = "api/password/change";

    // web pages
    public static final String ALL_SERVICE = "pages/all-service.html";
    /**
     * A policy id from EnumConstant is appended, e.g. POLICY_YSZC gives pages/policy.html?id=yszc.
     */
    public static final String POLICY = "pages/policy.html?id=";
    public static final String ABOUT_US_VIEW = "pages/about.html";
    public static final String WEATHER_VIEW = "pages/weather.html";
    public static final String MY_COLLECT = "pages/my-collect.html";
    public static final String RECORD_LIST = "pages/record-list.html";
    public static final String SEARCH_VIEW = "pages/search.html";
    public static final String SERVICES_CENTER = "pages/service-center.html";
    public static final String HOME_HOT = "pages/hot-spot.html";
    /**
     * A seller id is appended.
     */
    public static final String HOME_HOT_DETAIL = "pages/seller-detail.html?id=";
    public static final String HOME_HOTEL = "pages/hotel.html";
    public static final String HOME_FOOD = "pages/food.html";
    public static final String HOME_SHOP = "pages/shop.html";
    public static final String HOME_JTCX = "pages/traffic.html";
    public static final String HOME_TOURIST = "pages/tourist.html";
    public static final String HOME_LSDG_VIEW = "pages/lsdg.html";
    public static final String HOME_BCFM_VIEW = "pages/bcfm.html";
    public static final String HOME_RWFF_VIEW = "pages/rwff.html";
    public static final String HOME_MSFQ_VIEW = "pages/msfq.html";
    public static final String HOME_NOTICE_MORE = "pages/notice-list.html";
    /**
     * A notice id is appended.
     */
    public static final String HOME_NOTICE_DETAIL = "pages/notice-detail.html?id=";
    /**
     * A news item id is appended.
     */
    public static final String NEWS_DETAIL = "pages/news-detail.html?id=";
    /**
     * Same page as VR_DETAIL, both taking an appended id.
     */
    public static final String HOME_VR_DETAIL = "pages/vr-detail.html?id=";
    public static final String VR_DETAIL = "pages/vr-detail.html?id=";
    /**
     * A video id is appended; the list page is FIVE_G_VIEW.
     */
    public static final String FIVE_DETAIL = "pages/video-detail.html?id=";
    public static final String FIVE_G_VIEW = "pages/video-list.html";
    public static final String PATH_VIEW = "pages/path-list.html";
    /**
     * A path id is appended; the list page is PATH_VIEW.
     */
    public static final String PATH_DETAIL = "pages/path-detail.html?id=";
}
