/*
 * Writes the pair into the first object of the result's "ssh" array, and does nothing when that
 * array or object is absent.
 */
package com.yandex.metrica.impl.core;

import org.json.JSONObject;

public class ArrayJsonPutter implements JsonValueWriter {
    @Override
    public void write(JSONObject result, Object value, String key) {
        try {
            result.getJSONArray("ssh").getJSONObject(0).put(key, value);
        } catch (Throwable ignored) {
        }
    }
}
