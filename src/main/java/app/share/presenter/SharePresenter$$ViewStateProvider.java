package app.share.presenter;

/** Where Moxy looks up SharePresenter's view state. */
public final class SharePresenter$$ViewStateProvider extends PresenterFactory {}
