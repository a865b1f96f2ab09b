/*
 * Base checks implementing k_2: b(key, value) runs the key through xe.a and may throw aij. a(key,
 * value) and sendEventsBuffer do nothing. g checks a q_2 labelled User Info.
 */
package com.yandex.metrica.impl.ob;

public class xf extends xe implements com.yandex.metrica.k_2 {

    public static final aim<com.yandex.metrica.q_2> g =
            new aii(new aih("User Info"));

    @Override
    public void b(String key, String value) throws aij {
        xe.a.a(key);
    }

    @Override
    public void a(String key, String value) {

    }

    @Override
    public void sendEventsBuffer() {
    }
}
