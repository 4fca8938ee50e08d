package com.sh.tjtour.http.param;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a request parameter map; each getInstance() is a new builder, so builders can nest.
 */
public class ParamHelper {
    private Map<String, Object> params = new HashMap<>();

    public static ParamHelper getInstance() {
        return new ParamHelper();
    }

    public ParamHelper add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> get() {
        return params;
    }
}
