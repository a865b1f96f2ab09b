/*
 * Contract for pushing a string-keyed parameter map onto a GPUImage filter of type T, one filter
 * per call.
 */
package app.editor.filter;

import java.util.Map;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public interface FilterHandler<T extends GPUImageFilter> {
    void apply(T filter, Map<String, ? extends Object> params);
}
