/*
 * Filter handler for GPUImage filter groups; apply only rejects a null group or a null parameter
 * map and otherwise leaves the group unchanged.
 */
package app.editor.filter;

import java.util.Map;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * FilterHandler bound to GPUImageFilterGroup, taking a String-keyed params map.
 */
public final class ImageFilterHandler implements FilterHandler<GPUImageFilterGroup> {
    @Override // app.editor.filter.FilterHandler
    public void apply(GPUImageFilterGroup filter, Map<String, ? extends Object> map) {
        // The Kotlin checks throw at once on null, naming the arguments "filter" and "params".
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(map, "params");
    }
}
