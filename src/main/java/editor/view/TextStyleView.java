/*
 * Declares the eight calls a presenter can send to the text editing screen through Moxy: filling
 * the editor and its color and style lists, setting a color, showing or hiding the keyboard, and
 * opening or closing the text style sheet.
 */
package editor.view;

import app.editor.model.TextAssetModel;
import app.editor.view.adapters.ColorModel;
import java.util.List;

public interface TextStyleView extends moxy.MvpView {
    void updateTextEditor(TextAssetModel asset);
    void updateTextColors(List<ColorModel> colors);
    void changeTextColor(int color);
    void initTextStylesList(List<TextAssetModel> styles);
    void hideKeyboard();
    void openTextStyleBottomSheet();
    void showKeyboard();
    void closeTextStyleBottomSheet();
}
