/*
 * A ToolModelRoot holding one mutable string, which stays null until it is assigned.
 */
package app.editor.model;

public final class TextMarker extends ToolModelRoot {

    public String value;

    public final String getValue() {
        return this.value;
    }

}
