/*
 * Receives outgoing event payloads, either as a prebuilt string or as a JSON object.
 */
package com.yandex.metrica.impl.core;

import org.json.JSONObject;

public interface DataSink {

    void sendString(String json);

    void sendJson(JSONObject json);
}
