/*
 * Instance wrapper over eg's static methods; each method passes its arguments straight through, so
 * classes such as wz and xb can hold an xa instead of calling eg directly.
 */
package com.yandex.metrica.impl.ob;

import android.content.Context;
import android.location.Location;

public class xa {
    /**
     * Returns eg.b() with no context. Callers in wz check this result for null before using it.
     */
    public eg a () {
        return eg.b();
    }
    /**
     * The context-taking lookup, eg.a(context). Callers in wz use its result without a null check.
     */
    public eg a (Context context) {
        return eg.a(context);
    }
    public void a (Location location) {
        eg.a(location);
    }
    public void a (java.lang.String key, java.lang.String value){
        eg.a(key, value);
    }
    public void a (boolean enabled) {
        eg.a(enabled);
    }
    public void b () {
         eg.c();
    }
    public void b (boolean enabled) {
         eg.b(enabled);
    }
    public void c (boolean enabled) {
         eg.c(enabled);
    }

    public boolean c() {
        return eg.d();
    }

    public boolean d() {
        return eg.e();
    }
}
