/*
 * Immutable holder of editor settings taken from constructor arguments. The directory and the
 * multiselect and subscription flags are stored as given, and premiumEnabled is set from the
 * subscription flag.
 */
package app.core.services;

import kotlin.jvm.internal.Intrinsics;

public final class EditorConfig {

    public final String editorDirectory;
    public final boolean hasMultiselectFromLibrary;
    public final boolean subscriptionsEnabled;
    /** Premium tools are the ones subscriptions sell, so this follows subscriptionsEnabled. */
    public final boolean premiumEnabled;

    /**
     * appName and editorDirectory must be non-null or construction throws before any field is set.
     * The booleans are not checked.
     */
    public EditorConfig(String appName, String editorDirectory, boolean hasMultiselectFromLibrary, boolean subscriptionsEnabled) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(editorDirectory, "editorDirectory");
        this.editorDirectory = editorDirectory;
        this.hasMultiselectFromLibrary = hasMultiselectFromLibrary;
        this.subscriptionsEnabled = subscriptionsEnabled;
        this.premiumEnabled = subscriptionsEnabled;
    }
}
