package app.editor.filter;

import java.util.Map;

import l.a.a.a.a.d.g_2;

/**
 * Applies a String-keyed parameter map to a filter of type T.
 */
public interface FilterHandler<T extends g_2> {
    void apply(T filter, Map<String, ? extends Object> params);
}
