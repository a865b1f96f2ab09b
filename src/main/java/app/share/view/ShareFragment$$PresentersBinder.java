/*
 * An empty PresenterBinder subclass, named as Moxy expects for ShareFragment.
 */
package app.share.view;

public final class ShareFragment$$PresentersBinder extends PresenterBinder {}
