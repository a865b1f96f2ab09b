/*
 * Filter handler for the mask-based background cut filter; apply only checks that the filter and
 * the parameter map are non-null and changes nothing.
 */
package app.editor.filter;

import app.gpu.filters.CutBackgroundByMaskFilter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LightFilterHandler implements FilterHandler<CutBackgroundByMaskFilter> {
    @Override // app.editor.filter.FilterHandler
    public void apply(CutBackgroundByMaskFilter lightFilter, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(lightFilter, "filter");
        Intrinsics.checkNotNullParameter(map, "params");
    }
}
