package com.sh.tjtour.http.param;

import com.sh.tjtour.operator.OperatorHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers for requests that need a login: the session token.
 */
public class HeaderHelper {

    public static HeaderHelper getInstance() {
        return new HeaderHelper();
    }

    public Map<String, String> get() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", OperatorHelper.getInstance().getToken());
        return headers;
    }
}
