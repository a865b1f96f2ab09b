/*
 * Three report sources, each carrying a lowercase string code in d. a(String) looks up the
 * constant whose code equals the given string. It returns null for an unknown string or for null,
 * because equals with a null argument is false. For example, "api" maps to API.
 */
package com.yandex.metrica.impl.ob;

public enum xl {
    GPL("gpl"),
    BROADCAST("broadcast"),
    API("api");

    public final String d;

    xl(String value) {
        this.d = value;
    }

    public static xl a(String value) {
        for (xl reportSource : values()) {
            if (reportSource.d.equals(value)) {
                return reportSource;
            }
        }
        return null;
    }
}
