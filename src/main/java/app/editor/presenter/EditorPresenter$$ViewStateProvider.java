package app.editor.presenter;

/** Where Moxy looks up EditorPresenter's view state: the first commit's TransitionFactory. */
public final class EditorPresenter$$ViewStateProvider extends TransitionFactory {}
