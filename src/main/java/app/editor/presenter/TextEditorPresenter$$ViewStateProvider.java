package app.editor.presenter;

/** Where Moxy looks up TextEditorPresenter's view state. */
public final class TextEditorPresenter$$ViewStateProvider extends AltTransitionFactory {}
