/*
 * Both the constructor and the single method have empty bodies, so creating an xg or calling a()
 * has no effect.
 */
package com.yandex.metrica.impl.ob;

import android.content.Context;

public class xg {
    public xg(Context context) {

    }

    public void a(final com.yandex.metrica.g_2 report, final com.yandex.metrica.r_2 config, com.yandex.metrica.l_2 source, String apiKey, final aez extras) {
    }
}
