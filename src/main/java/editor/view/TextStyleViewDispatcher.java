/*
 * Stands between a presenter and any attached TextStyleView, so that each call is both delivered
 * now and recorded as a Moxy command. Every interface method wraps its arguments in a matching
 * nested command class, and that command's apply() repeats the same call on one view, which is how
 * a later view can receive it. All eight commands use OneExecutionStateStrategy, so a command
 * recorded while no view is attached waits until one attaches and is dropped once it has been
 * applied.
 */
package editor.view;

import app.editor.model.TextAssetModel;
import app.editor.view.adapters.ColorModel;
import java.util.List;

/**
 * Every interface method here follows one order: hand the command to viewCommands.beforeApply,
 * return if hasNotView() is true, forward the call to each view in views, then hand the same
 * command to viewCommands.afterApply.
 */
public class TextStyleViewDispatcher extends moxy.viewstate.MvpViewState<TextStyleView> implements TextStyleView {
    @Override
    public void updateTextColors(List<ColorModel> colors) {
        final UpdateTextColorsCommand command = new UpdateTextColorsCommand(colors);
        moxy.viewstate.ViewCommands<TextStyleView> viewCommands = this.viewCommands;
        // This runs before the hasNotView() check, so the command is handed over even when the method
        // returns early and no item is called.
        viewCommands.beforeApply(command);

        // When hasNotView() is true, the closing afterApply call at the end is skipped too.
        if (this.hasNotView()) {
            return;
        }

        // If views is empty, only the two calls on viewCommands take effect.
        for (TextStyleView item : this.views) {
            item.updateTextColors(colors);
        }
        viewCommands = this.viewCommands;
        // This mirrors the beforeApply step above. It is only reached when hasNotView() was false.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the argument so apply(...) can repeat the same call to a given view. The list is kept by
     * reference, not copied.
     */
    public class UpdateTextColorsCommand extends moxy.viewstate.ViewCommand<TextStyleView>
    {
        public final List<ColorModel> colors;

        @Override
        public void apply(TextStyleView mvpView)
        {
            mvpView.updateTextColors(this.colors);
        }

        public UpdateTextColorsCommand(List<ColorModel> colors)
        {
            // The first argument is the tag Moxy keeps with the command, here the interface
            // method's name. The strategy class decides how the command is kept between
            // beforeApply and afterApply.
            super("updateTextColors", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.colors = colors;
        }
    }

    /**
     * Passes a single color int to each attached view. With no view attached, the color is kept
     * inside the queued command instead.
     */
    @Override
    public void changeTextColor(int color) {
        // The int is copied into the command, so the color that gets replayed is the value passed
        // to this call.
        final ChangeTextColorCommand command = new ChangeTextColorCommand(color);
        moxy.viewstate.ViewCommands<TextStyleView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);

        // This is the same early return as in updateTextColors: when hasNotView() is true, the
        // views are skipped and afterApply is never called for this command.
        if (this.hasNotView()) {
            return;
        }

        for (TextStyleView item : this.views) {
            item.changeTextColor(color);
        }
        viewCommands = this.viewCommands;
        viewCommands.afterApply(command);
    }

    /**
     * Stores one color so that a view attaching later can still be set to it through apply.
     */
    public class ChangeTextColorCommand extends moxy.viewstate.ViewCommand<TextStyleView>
    {
        public final int color;

        @Override
        public void apply(TextStyleView mvpView)
        {
            mvpView.changeTextColor(this.color);
        }

        public ChangeTextColorCommand(int color)
        {
            super("changeTextColor", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.color = color;
        }
    }

    /**
     * Carries no argument; the command object and its hideKeyboard tag are the only record that
     * the keyboard was asked to close.
     */
    @Override
    public void hideKeyboard() {
        final HideKeyboardCommand command = new HideKeyboardCommand();
        moxy.viewstate.ViewCommands<TextStyleView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (TextStyleView item : this.views) {
            item.hideKeyboard();
        }
        viewCommands = this.viewCommands;
        viewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends moxy.viewstate.ViewCommand<TextStyleView>
    {
        @Override
        public void apply(TextStyleView mvpView)
        {
            mvpView.hideKeyboard();
        }

        public HideKeyboardCommand()
        {
            super("hideKeyboard", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }
    }

    /**
     * Opening and closing the text style sheet are separate commands with separate tags, so an
     * open followed by a close reaches attached views in that order.
     */
    @Override
    public void openTextStyleBottomSheet() {
        final OpenTextStyleCommand command = new OpenTextStyleCommand();
        moxy.viewstate.ViewCommands<TextStyleView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (TextStyleView item : this.views) {
            item.openTextStyleBottomSheet();
        }
        viewCommands = this.viewCommands;
        viewCommands.afterApply(command);
    }

    public class OpenTextStyleCommand extends moxy.viewstate.ViewCommand<TextStyleView>
    {
        @Override
        public void apply(TextStyleView mvpView)
        {
            mvpView.openTextStyleBottomSheet();
        }

        public OpenTextStyleCommand()
        {
            super("openTextStyleBottomSheet", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }
    }

    /**
     * showKeyboard and hideKeyboard are likewise separate commands, and attached views get them in
     * the order they were called.
     */
    @Override
    public void showKeyboard() {
        final ShowKeyboardCommand command = new ShowKeyboardCommand();
        moxy.viewstate.ViewCommands<TextStyleView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (TextStyleView item : this.views) {
            item.showKeyboard();
        }
        viewCommands = this.viewCommands;
        viewCommands.afterApply(command);
    }

    public class ShowKeyboardCommand extends moxy.viewstate.ViewCommand<TextStyleView>
    {
        @Override
        public void apply(TextStyleView mvpView)
        {
            mvpView.showKeyboard();
        }

        public ShowKeyboardCommand()
        {
            super("showKeyboard", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }
    }

    /**
     * Follows openTextStyleBottomSheet step for step; only the forwarded call and the command tag
     * differ.
     */
    @Override
    public void closeTextStyleBottomSheet() {
        final CloseTextStyleCommand command = new CloseTextStyleCommand();
        moxy.viewstate.ViewCommands<TextStyleView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (TextStyleView item : this.views) {
            item.closeTextStyleBottomSheet();
        }
        viewCommands = this.viewCommands;
        viewCommands.afterApply(command);
    }

    public class CloseTextStyleCommand extends moxy.viewstate.ViewCommand<TextStyleView>
    {
        @Override
        public void apply(TextStyleView mvpView)
        {
            mvpView.closeTextStyleBottomSheet();
        }

        public CloseTextStyleCommand()
        {
            super("closeTextStyleBottomSheet", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }
    }

    /**
     * Forwards one TextAssetModel to each attached view. A null asset is passed on unchanged,
     * since nothing here checks it.
     */
    @Override
    public void updateTextEditor(TextAssetModel asset) {
        final UpdateTextEditorCommand command = new UpdateTextEditorCommand(asset);
        moxy.viewstate.ViewCommands<TextStyleView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (TextStyleView item : this.views) {
            item.updateTextEditor(asset);
        }
        viewCommands = this.viewCommands;
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the asset by reference, so a view that receives the command later sees the object as
     * it is then, not as it was when the call was made.
     */
    public class UpdateTextEditorCommand extends moxy.viewstate.ViewCommand<TextStyleView>
    {
        public final TextAssetModel asset;

        @Override
        public void apply(TextStyleView mvpView)
        {
            mvpView.updateTextEditor(this.asset);
        }

        public UpdateTextEditorCommand(TextAssetModel asset)
        {
            super("updateTextEditor", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.asset = asset;
        }
    }

    /**
     * Forwards the whole styles list at once. An empty list still creates, records and forwards a
     * command.
     */
    @Override
    public void initTextStylesList(List<TextAssetModel> styles) {
        final InitTextStylesCommand command = new InitTextStylesCommand(styles);
        moxy.viewstate.ViewCommands<TextStyleView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (TextStyleView item : this.views) {
            item.initTextStylesList(styles);
        }
        viewCommands = this.viewCommands;
        viewCommands.afterApply(command);
    }

    /**
     * Like the color list command, this keeps styles by reference rather than as a copy.
     */
    public class InitTextStylesCommand extends moxy.viewstate.ViewCommand<TextStyleView>
    {
        public final List<TextAssetModel> styles;

        @Override
        public void apply(TextStyleView mvpView)
        {
            mvpView.initTextStylesList(this.styles);
        }

        public InitTextStylesCommand(List<TextAssetModel> styles)
        {
            // The tag is initTextStylesList, matching the interface method rather than the class
            // name.
            super("initTextStylesList", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.styles = styles;
        }
    }
}
