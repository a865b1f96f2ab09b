/*
 * On a tap, opens the menu bottom sheet over the gallery fragment, telling it whether
 * subscriptions are enabled according to the app config.
 */
package app.gallery.view;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.core.view.MenuBottomSheetDialog;

public final class MenuBottomSheetClickListener implements View.OnClickListener {
    public final GalleryFragment presenter;

    @Override
    public final void onClick(View v) {
        MenuBottomSheetDialog dialog = MenuBottomSheetDialog.Companion.newInstance(this.presenter.appConfigProvider.getAppInfo().subscriptionsEnabled);
        // The fragment becomes the dialog's target with request code 117, the code it sees on
        // results sent back from the dialog.
        dialog.setTargetFragment(this.presenter, 117);
        FragmentManager fragmentManager = this.presenter.requireFragmentManager();
        dialog.show(fragmentManager, "MenuBottomSheetDialog");
    }

    public MenuBottomSheetClickListener(GalleryFragment presenter) {
        this.presenter = presenter;
    }
}
