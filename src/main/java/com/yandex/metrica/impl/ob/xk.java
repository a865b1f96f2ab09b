/*
 * Consumer of an xr value whose a() may throw any Throwable.
 */
package com.yandex.metrica.impl.ob;

public interface xk {

    void a(xr value) throws Throwable;

}
