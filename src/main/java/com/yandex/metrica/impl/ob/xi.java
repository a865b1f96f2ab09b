/*
 * Exposes a boolean F(); xm treats a true result as a reason to return false.
 */
package com.yandex.metrica.impl.ob;

public interface xi {
    boolean F();
}
