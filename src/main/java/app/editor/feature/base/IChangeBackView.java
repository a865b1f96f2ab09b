/*
 * AnimatedHost subtype that declares no members of its own; AdjustAction extends it.
 */
package app.editor.feature.base;

public interface IChangeBackView extends AnimatedHost {
}
