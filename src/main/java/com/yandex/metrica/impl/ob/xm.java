/*
 * xj implementation that ignores both the event and the source and returns the negation of the
 * wrapped xi's F().
 */
package com.yandex.metrica.impl.ob;

public class xm implements xj {

    public xi a;

    public xm(xi checkable) {
        this.a = checkable;
    }

    @Override
    public boolean a(xp event, xl source) {
        return !a.F();
    }
}
