package app.editor.filter;

import app.gpu.filters.LightFilter;

import e.b0.c.i_2;

import java.util.Map;

/**
 * FilterHandler bound to LightFilter, taking a String-keyed params map.
 */
public final class LightFilterHandler implements FilterHandler<LightFilter> {
    @Override // app.editor.filter.FilterHandler
    public void apply(LightFilter lightFilter, Map<String, ? extends Object> map) {
        i_2.c(lightFilter, "filter");
        i_2.c(map, "params");
    }
}
