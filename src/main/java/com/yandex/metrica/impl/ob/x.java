/*
 * Factory whose single method builds a new w from the given service config, source and context on
 * each call.
 */
package com.yandex.metrica.impl.ob;

import android.content.Context;

public class x {

    public w a(aaa serviceConfig, qk serviceSource, Context context) {
        return new w(
                serviceConfig,
                serviceSource,
                context
        );
    }
}
