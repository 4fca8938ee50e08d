/*
 * Keeps session values as plain fields of a lazily created singleton, with a getter and setter for
 * each and no storage access. The token starts as an empty string, while the profile strings start
 * null and the coordinates start at 0.0 until they are set. The phone number has two readers: a
 * masked form for display and getOriginalPhoneNumber for the raw value.
 */
package com.sh.tjtour.operator;

/**
 * The session in memory: login state, token, profile and the last known location. The callers
 * persist token and profile in SPUtils themselves.
 */
public class OperatorHelper {
    private static OperatorHelper instance;

    private String token = "";
    private boolean login;
    private String nickName;
    private String phoneNumber;
    private String avatar;
    private double lat;
    private double lon;

    /**
     * Because the method is synchronized, concurrent first calls create only one instance; every
     * later call still takes the lock.
     */
    public static synchronized OperatorHelper getInstance() {
        if (instance == null) {
            instance = new OperatorHelper();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The bound phone for display, its middle four digits masked (138****5678).
     */
    public String getPhoneNumber() {
        // Only a value of exactly 11 characters is masked, keeping characters 0–2 and 7–10. Null,
        // or a number of any other length such as a 10-digit one, comes back unchanged and
        // unmasked.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
        }
        return phoneNumber;
    }

    public String getOriginalPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
