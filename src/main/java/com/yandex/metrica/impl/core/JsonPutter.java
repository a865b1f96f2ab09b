/*
 * Puts the value straight into the result under its key and swallows any JSON exception.
 */
package com.yandex.metrica.impl.core;

import org.json.JSONObject;

public class JsonPutter implements JsonValueWriter {
    @Override
    public void write(JSONObject result, Object value, String key) {
        try {
            result.put(key, value);
        } catch (Throwable ignored) {
        }
    }
}
