package app.editor.preview;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;

/**
 * Declares no members, so the interface can have no abstract methods.
 */
public final class EmptySliderListener implements SimpleSliderView.Listener {
}
