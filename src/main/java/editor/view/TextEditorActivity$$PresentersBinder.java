package editor.view;

/** Where Moxy looks up TextEditorActivity's presenter binder. */
public final class TextEditorActivity$$PresentersBinder extends TextEditorPresenterBinder {}
