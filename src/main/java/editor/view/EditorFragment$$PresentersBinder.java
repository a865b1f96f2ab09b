/*
 * Moxy's lookup name for EditorFragment's binder; EditorPresenterBinder supplies everything.
 */
package editor.view;

public final class EditorFragment$$PresentersBinder extends EditorPresenterBinder {}
