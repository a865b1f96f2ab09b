package app.editor.filter;

import app.gpu.filters.LightFilter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * FilterHandler bound to LightFilter, taking a String-keyed params map.
 */
public final class LightFilterHandler implements FilterHandler<LightFilter> {
    @Override // app.editor.filter.FilterHandler
    public void apply(LightFilter lightFilter, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(lightFilter, "filter");
        Intrinsics.checkNotNullParameter(map, "params");
    }
}
