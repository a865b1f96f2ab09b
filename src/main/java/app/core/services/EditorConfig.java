package app.core.services;

import kotlin.jvm.internal.Intrinsics;

public final class EditorConfig {

    public final String editorDirectory;
    public final boolean flagOne;
    public final boolean flagTwo;

    /**
     * appName is checked but never stored; only the directory and the two flags are kept.
     */
    public EditorConfig(String appName, String editorDirectory, boolean flagOne, boolean flagTwo) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(editorDirectory, "editorDirectory");
        this.editorDirectory = editorDirectory;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }
}
