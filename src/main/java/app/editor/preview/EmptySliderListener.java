package app.editor.preview;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;

/**
 * A slider listener that does nothing with the changes it hears.
 */
public final class EmptySliderListener implements SimpleSliderView.Listener {
    @Override
    public void onSliderChanged(SimpleSliderView sliderView, int value, int displayValue, boolean fromUser) {
    }
}
