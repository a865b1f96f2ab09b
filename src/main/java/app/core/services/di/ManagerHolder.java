/*
 * Requires a non-null PreferencesManager at construction and throws otherwise; it exposes no
 * members.
 */
package app.core.services.di;

import app.core.services.PreferencesManager;

import kotlin.jvm.internal.Intrinsics;

public final class ManagerHolder {

    public ManagerHolder(PreferencesManager preferencesManager) {
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
    }
}
