/*
 * Callback interface with a single no-argument method G() that returns nothing.
 */
package com.yandex.metrica.impl.ob;

public interface xh {
    void G();
}
