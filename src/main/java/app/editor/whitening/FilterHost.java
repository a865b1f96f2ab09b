package app.editor.whitening;

import app.editor.feature.base.FeatureResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Missing class, written from its callers (FilterResultHandler, ApplyFilterAction): the apply
 * request of the whitening tool, its feature and the editor's callback for the result.
 */
public final class FilterHost {
    public final WhiteningFeature feature;

    public final Function2<? super String, ? super FeatureResult, Unit> callback;

    public FilterHost(WhiteningFeature feature, Function2<? super String, ? super FeatureResult, Unit> callback) {
        this.feature = feature;
        this.callback = callback;
    }
}
