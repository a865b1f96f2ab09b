/*
 * Decision interface: it is given an xp event and its xl source and returns a boolean.
 */
package com.yandex.metrica.impl.ob;

public interface xj {

    boolean a(xp event, xl source);

}
