/*
 * Empty marker interface; it declares no methods or constants.
 */
package app.editor.view;

public interface ViewState {
}
