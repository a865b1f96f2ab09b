/*
 * A one-method interface whose onComplete takes nothing and returns nothing.
 */
package app.editor.tools;

public interface EditorCallback {
    void onComplete();
}
