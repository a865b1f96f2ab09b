package app.core.services;

import e.b0.c.i_2;

public final class EditorConfig {

    public final String editorDirectory;
    public final boolean flagOne;
    public final boolean flagTwo;

    /**
     * appName is checked but never stored; only the directory and the two flags are kept.
     */
    public EditorConfig(String appName, String editorDirectory, boolean flagOne, boolean flagTwo) {
        i_2.c(appName, "appName");
        i_2.c(editorDirectory, "editorDirectory");
        this.editorDirectory = editorDirectory;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }
}
