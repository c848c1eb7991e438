/*
 * Stand-in for OkGo 3.x (not served): request headers, as OkGo.addCommonHeaders takes them.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Header names and values; a null value removes the header.
 */
public class HttpHeaders {

    private final Map<String, String> headers = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (value == null) {
            headers.remove(key);
        } else {
            headers.put(key, value);
        }
    }

    public synchronized void putAll(HttpHeaders other) {
        for (Map.Entry<String, String> entry : other.copy().entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * A snapshot of the headers, safe to read from any thread.
     */
    public synchronized Map<String, String> copy() {
        return new LinkedHashMap<>(headers);
    }
}
