/*
 * An empty PresenterBinder subclass named for DalroRiaFragment.
 */
package app.editor;

public final class DalroRiaFragment$$PresentersBinder extends PresenterBinder {}
