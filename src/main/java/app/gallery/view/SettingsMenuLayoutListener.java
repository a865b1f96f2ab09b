/*
 * One-shot layout listener that, on its first layout pass, shows the settings-editor tooltip with
 * its arrow on top at the menuSettings icon. This happens only if the fragment's ToolTipsManager
 * still returns one, and the tooltip is then reported back to the manager as shown.
 */
package app.gallery.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.editor.model.ToolTipsManager;
import editor.view.ToolTipMenu;
import app.registry2.ViewIds;

public final class SettingsMenuLayoutListener implements View.OnLayoutChangeListener {
    public final GalleryFragment presenter;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first keeps later layout passes from showing the tooltip again.
        view.removeOnLayoutChangeListener(this);
        ToolTipsManager.ToolTip toolTip = this.presenter.toolTipsManager.getToolTip(ToolTipsManager.ToolTipType.SETTINGS_EDITOR_TYPE);
        if (toolTip != null) {
            Context context = this.presenter.getContext();
            // Throws NullPointerException when the fragment has no context, before any tooltip is
            // built.
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            Context requiredContext = context;
            ToolTipMenu toolTipMenu = new ToolTipMenu(requiredContext);
            ImageView menuSettings = (ImageView)this.presenter.requireView().findViewById(ViewIds.menuSettings);
            toolTipMenu.showToolTip(menuSettings, ToolTipMenu.ArrowPosition.TOP, toolTip);
            this.presenter.toolTipsManager.showToolTip(toolTip);
        }

    }

    public SettingsMenuLayoutListener(final GalleryFragment presenter) {
        this.presenter = presenter;
    }
}
