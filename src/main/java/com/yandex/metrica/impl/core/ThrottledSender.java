/*
 * Forwards payloads to a data sink and notifies the throttle before each one is handed over.
 */
package com.yandex.metrica.impl.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ThrottledSender {

    @NonNull
    public final EventThrottle throttle;
    @NonNull
    public final DataSink sink;

    public ThrottledSender(@NonNull final DataSink sink, @NonNull final EventThrottle throttle) {
        this.sink = sink;
        this.throttle = throttle;
        // init is called here, once, before any send can reach onSend.
        this.throttle.init();
    }

    public ThrottledSender(@NonNull final DataSink sink, final boolean isModuleUiEnabled) {
        this(sink, new EventThrottle(isModuleUiEnabled));
    }

    public void sendString(String data) {
        // onSend runs before delivery, so the throttle has already counted the send even if the
        // sink then throws.
        throttle.onSend();
        sink.sendString(data);
    }

    public void sendJson(JSONObject data) {
        throttle.onSend();
        sink.sendJson(data);
    }

    public void setEnabled(boolean enabled) {
        throttle.setEnabled(enabled);
    }

}
