package app.dalroria.launch;

/** Where Moxy looks up DalroRiaPresenter's view state. */
public final class DalroRiaPresenter$$ViewStateProvider extends PresenterFactory {}
