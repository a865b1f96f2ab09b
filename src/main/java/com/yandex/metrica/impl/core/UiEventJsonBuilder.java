/*
 * Assembles one UI event: it starts from the activity JSON, measures how many bytes the event will
 * already take, then asks the collector for content within the remaining space and writes it under
 * the configured key.
 */
package com.yandex.metrica.impl.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class UiEventJsonBuilder {

    @NonNull
    public final ActivityInfoJson activitySource;
    @NonNull
    public final ContentCollector collector;
    @NonNull
    public final JsonValueWriter writer;
    @NonNull
    public final JsonWrapper wrapper;
    @NonNull
    public final String key;

    public UiEventJsonBuilder(
            @NonNull final ActivityInfoJson activitySource,
            @NonNull final ContentCollector collector,
            @NonNull final JsonValueWriter writer,
            @NonNull final JsonWrapper wrapper,
            @NonNull final String key
    ) {
        this.activitySource = activitySource;
        this.collector = collector;
        this.writer = writer;
        this.wrapper = wrapper;
        this.key = key;
    }

    @NonNull
    public JSONObject buildEvent(
            @NonNull final Activity activity,
            @NonNull final UiElementTree elementTree,
            @NonNull final UiCollectingConfig config,
            final long timestamp
    ) {
        // The timestamp becomes the activity JSON's number.
        JSONObject jsonEvent = activitySource.buildJson(activity, timestamp);
        try {
            // An empty placeholder object is written first so that the size measured next already
            // includes the key, its quotes and the colon.
            writer.write(jsonEvent, new JSONObject(), key);
            // The wrapper's overhead is its output for an empty object minus the two brace bytes.
            // For example, if wrapping {} produced {"a":{}}, that is 9 bytes, giving 7.
            int wrapperLength = wrapper.wrap(new JSONObject()).toString().getBytes().length - 2;// size without "{}"
            int eventLength = jsonEvent.toString().getBytes().length + wrapperLength;
            // Two bytes are subtracted for the {} placeholder that the content replaces. If
            // collecting throws, the event keeps the empty placeholder under the key.
            Object content = collector.collect(elementTree, config, eventLength - 2);
            writer.write(jsonEvent, content, key);
        } catch (Throwable ignored) {
        }
        return jsonEvent;
    }

}
