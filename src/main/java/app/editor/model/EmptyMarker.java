/*
 * A data-free ToolModelRoot that exposes one shared INSTANCE.
 */
package app.editor.model;

public final class EmptyMarker extends ToolModelRoot {

    public static final EmptyMarker INSTANCE = new EmptyMarker();

    public EmptyMarker() {
        super();
    }
}
