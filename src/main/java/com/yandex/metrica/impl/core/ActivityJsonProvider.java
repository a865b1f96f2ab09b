/*
 * Describes an activity as a JSON object holding its runtime class name and a caller-supplied
 * number.
 */
package com.yandex.metrica.impl.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ActivityJsonProvider implements ActivityInfoJson {

    @Override
    @NonNull
    public JSONObject buildJson(@NonNull Activity activity, long maxCountOfEntries) {
        final JSONObject result = new JSONObject();
        // Any put failure is swallowed, so the returned object may lack one or both keys.
        try {
            result.put("sid", activity.getClass().getName())
                    .put("cid", maxCountOfEntries);
        } catch (Throwable ignored) {
        }
        return result;
    }
}
