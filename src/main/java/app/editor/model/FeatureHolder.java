/*
 * Wraps one EditorFeatures value as screen arguments; a null feature is rejected before the field
 * is set.
 */
package app.editor.model;

import app.billing.commands.ScreenArgs;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureHolder implements ScreenArgs {
    public final EditorFeatures feature;

    public FeatureHolder(EditorFeatures feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");

        this.feature = feature;
    }
}
