package app.gallery.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.editor.model.ToolTips;
import editor.view.ToolTipMenu;
import app.registry2.ViewIds;

public final class SettingsMenuLayoutListener implements View.OnLayoutChangeListener {
    public final GalleryFragment presenter;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before anything else so the tooltip is tried on the first layout pass only, not
        // on every later relayout.
        view.removeOnLayoutChangeListener(this);
        ToolTips.ToolTip toolTip = this.presenter.toolTipsManager.getToolTip(ToolTips.ToolTipType.SETTINGS_EDITOR_TYPE);
        // A null tooltip means none is pending for the settings menu, and nothing is shown.
        if (toolTip != null) {
            Context context = this.presenter.getContext();
            g.k.a.e.e.s.f.d(context);
            Context requiredContext = context;
            ToolTipMenu toolTipMenu = new ToolTipMenu(requiredContext);
            // The anchor comes from the fragment's cached views, and the cast expects an
            // ImageView.
            ImageView menuSettings = (ImageView)this.presenter.findCachedView(ViewIds.menuSettings);
            ToolTipMenu.showToolTip(toolTipMenu, menuSettings, ToolTipMenu.ArrowPosition.TOP, toolTip, null, 8);
            // The manager is told only after the tooltip has been shown.
            this.presenter.toolTipsManager.showToolTip(toolTip);
        }

    }

    public SettingsMenuLayoutListener(final GalleryFragment presenter) {
        this.presenter = presenter;
    }
}
