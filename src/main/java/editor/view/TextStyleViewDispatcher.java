package editor.view;

import app.editor.model.TextAssetModel;
import app.editor.view.adapters.ColorModel;
import java.util.List;

/**
 * Every interface method here follows one order: hand the command to this.a through a(...), return
 * if R() is true, forward the call to each item in this.b, then hand the same command to this.a
 * again through b(...).
 */
public class TextStyleViewDispatcher extends n.n.a<TextStyleView> implements TextStyleView {
    @Override
    public void updateTextColors(List<ColorModel> colors) {
        final UpdateTextColorsCommand command = new UpdateTextColorsCommand(colors);
        n.n.c<TextStyleView> viewCommands = this.a;
        // This runs before the R() check, so the command is handed over even when the method
        // returns early and no item is called.
        viewCommands.a(command).a(viewCommands.a_5, command);

        // When R() is true, the closing b(...) call at the end is skipped too.
        if (this.R()) {
            return;
        }

        // If this.b is empty, only the two calls on this.a take effect.
        for (TextStyleView item : this.b) {
            item.updateTextColors(colors);
        }
        viewCommands = this.a;
        // This mirrors the a(...) step above with b(...). It is only reached when R() was false.
        viewCommands.a(command).b(viewCommands.a_5, command);
    }

    /**
     * Holds the argument so a(...) can apply the same call to a given view. The list is kept by
     * reference, not copied.
     */
    public class UpdateTextColorsCommand extends n.n.b
    {
        public final List<ColorModel> colors;

        /**
         * The cast throws ClassCastException if mvpView does not implement TextStyleView.
         */
        @Override
        public void a(n.h_2 mvpView)
        {
            ((TextStyleView) mvpView).updateTextColors(this.colors);
        }

        public UpdateTextColorsCommand(List<ColorModel> colors)
        {
            // The first argument matches the interface method name. Every command in this class
            // passes the same class as the second argument.
            super("updateTextColors", n.n.d.d.class);
            this.colors = colors;
        }
    }

    @Override
    public void changeTextColor(int color) {
        final ChangeTextColorCommand command = new ChangeTextColorCommand(color);
        n.n.c<TextStyleView> viewCommands = this.a;
        viewCommands.a(command).a(viewCommands.a_5, command);

        if (this.R()) {
            return;
        }

        for (TextStyleView item : this.b) {
            item.changeTextColor(color);
        }
        viewCommands = this.a;
        viewCommands.a(command).b(viewCommands.a_5, command);
    }

    /**
     * Same shape as UpdateTextColorsCommand, but the int color is stored by value.
     */
    public class ChangeTextColorCommand extends n.n.b
    {
        public final int color;

        @Override
        public void a(n.h_2 mvpView)
        {
            ((TextStyleView) mvpView).changeTextColor(this.color);
        }

        public ChangeTextColorCommand(int color)
        {
            super("changeTextColor", n.n.d.d.class);
            this.color = color;
        }
    }

    @Override
    public void hideKeyboard() {
        final HideKeyboardCommand command = new HideKeyboardCommand();
        n.n.c<TextStyleView> viewCommands = this.a;
        viewCommands.a(command).a(viewCommands.a_5, command);

        if (this.R()) {
            return;
        }

        for (TextStyleView item : this.b) {
            item.hideKeyboard();
        }
        viewCommands = this.a;
        viewCommands.a(command).b(viewCommands.a_5, command);
    }

    /**
     * Carries no data. Applying it only calls hideKeyboard on the given view.
     */
    public class HideKeyboardCommand extends n.n.b
    {
        @Override
        public void a(n.h_2 mvpView)
        {
            ((TextStyleView) mvpView).hideKeyboard();
        }

        public HideKeyboardCommand()
        {
            super("hideKeyboard", n.n.d.d.class);
        }
    }

    @Override
    public void openTextStyleBottomSheet() {
        final OpenTextStyleCommand command = new OpenTextStyleCommand();
        n.n.c<TextStyleView> viewCommands = this.a;
        viewCommands.a(command).a(viewCommands.a_5, command);

        if (this.R()) {
            return;
        }

        for (TextStyleView item : this.b) {
            item.openTextStyleBottomSheet();
        }
        viewCommands = this.a;
        viewCommands.a(command).b(viewCommands.a_5, command);
    }

    public class OpenTextStyleCommand extends n.n.b
    {
        @Override
        public void a(n.h_2 mvpView)
        {
            ((TextStyleView) mvpView).openTextStyleBottomSheet();
        }

        public OpenTextStyleCommand()
        {
            super("openTextStyleBottomSheet", n.n.d.d.class);
        }
    }

    @Override
    public void showKeyboard() {
        final ShowKeyboardCommand command = new ShowKeyboardCommand();
        n.n.c<TextStyleView> viewCommands = this.a;
        viewCommands.a(command).a(viewCommands.a_5, command);

        if (this.R()) {
            return;
        }

        for (TextStyleView item : this.b) {
            item.showKeyboard();
        }
        viewCommands = this.a;
        viewCommands.a(command).b(viewCommands.a_5, command);
    }

    public class ShowKeyboardCommand extends n.n.b
    {
        @Override
        public void a(n.h_2 mvpView)
        {
            ((TextStyleView) mvpView).showKeyboard();
        }

        public ShowKeyboardCommand()
        {
            super("showKeyboard", n.n.d.d.class);
        }
    }

    @Override
    public void closeTextStyleBottomSheet() {
        final CloseTextStyleCommand command = new CloseTextStyleCommand();
        n.n.c<TextStyleView> viewCommands = this.a;
        viewCommands.a(command).a(viewCommands.a_5, command);

        if (this.R()) {
            return;
        }

        for (TextStyleView item : this.b) {
            item.closeTextStyleBottomSheet();
        }
        viewCommands = this.a;
        viewCommands.a(command).b(viewCommands.a_5, command);
    }

    public class CloseTextStyleCommand extends n.n.b
    {
        @Override
        public void a(n.h_2 mvpView)
        {
            ((TextStyleView) mvpView).closeTextStyleBottomSheet();
        }

        public CloseTextStyleCommand()
        {
            super("closeTextStyleBottomSheet", n.n.d.d.class);
        }
    }

    @Override
    public void updateTextEditor(TextAssetModel asset) {
        final UpdateTextEditorCommand command = new UpdateTextEditorCommand(asset);
        n.n.c<TextStyleView> viewCommands = this.a;
        viewCommands.a(command).a(viewCommands.a_5, command);

        if (this.R()) {
            return;
        }

        for (TextStyleView item : this.b) {
            item.updateTextEditor(asset);
        }
        viewCommands = this.a;
        viewCommands.a(command).b(viewCommands.a_5, command);
    }

    /**
     * asset is stored as given. A null passes through unchecked to each view.
     */
    public class UpdateTextEditorCommand extends n.n.b
    {
        public final TextAssetModel asset;

        @Override
        public void a(n.h_2 mvpView)
        {
            ((TextStyleView) mvpView).updateTextEditor(this.asset);
        }

        public UpdateTextEditorCommand(TextAssetModel asset)
        {
            super("updateTextEditor", n.n.d.d.class);
            this.asset = asset;
        }
    }

    @Override
    public void initTextStylesList(List<TextAssetModel> styles) {
        final InitTextStylesCommand command = new InitTextStylesCommand(styles);
        n.n.c<TextStyleView> viewCommands = this.a;
        viewCommands.a(command).a(viewCommands.a_5, command);

        if (this.R()) {
            return;
        }

        for (TextStyleView item : this.b) {
            item.initTextStylesList(styles);
        }
        viewCommands = this.a;
        viewCommands.a(command).b(viewCommands.a_5, command);
    }

    /**
     * styles is stored by reference, so the views receive the caller's list itself.
     */
    public class InitTextStylesCommand extends n.n.b
    {
        public final List<TextAssetModel> styles;

        @Override
        public void a(n.h_2 mvpView)
        {
            ((TextStyleView) mvpView).initTextStylesList(this.styles);
        }

        public InitTextStylesCommand(List<TextAssetModel> styles)
        {
            super("initTextStylesList", n.n.d.d.class);
            this.styles = styles;
        }
    }
}
