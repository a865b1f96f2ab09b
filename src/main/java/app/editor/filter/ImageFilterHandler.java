package app.editor.filter;

import java.util.Map;

import l.a.a.a.a.d.k_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * FilterHandler bound to k_2, taking a String-keyed params map.
 */
public final class ImageFilterHandler implements FilterHandler<k_2> {
    @Override // app.editor.filter.FilterHandler
    public void apply(k_2 filter, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(map, "params");
    }
}
