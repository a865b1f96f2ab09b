/*
 * Chooses the view source and event builder implementations from configuration flags.
 */
package com.yandex.metrica.impl.core;

import androidx.annotation.NonNull;

public class UiComponentFactory {

    @NonNull
    public ViewSource createSource(final boolean userParsingEnabled, final boolean asyncAccessEnabled) {
        // Only the combination of user parsing on and async access off picks the bridge source;
        // every other combination gets the plain one.
        if (userParsingEnabled && !asyncAccessEnabled) {
            return new BridgeViewSource();
        }
        return new PlainViewSource();
    }

    @NonNull
    public UiEventJsonBuilder createBuilder(
            final boolean viewHierarchical,
            @NonNull final ViewSource viewSource
    ) {
        // When viewHierarchical is set, the supplied view source goes unused.
        if (viewHierarchical) {
            return new NoOpEventJsonBuilder();
        }
        return new ViewSourceEventJsonBuilder(viewSource);
    }

}
