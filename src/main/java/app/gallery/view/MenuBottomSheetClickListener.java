package app.gallery.view;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.core.view.MenuBottomSheetDialog;

public final class MenuBottomSheetClickListener implements View.OnClickListener {
    public final GalleryFragment presenter;

    @Override
    public final void onClick(View v) {
        // appConfigProvider is cast to g.m.a.a.c.a.b, and any other type throws
        // ClassCastException.
        Object configProvider = this.presenter.appConfigProvider;
        MenuBottomSheetDialog dialog = MenuBottomSheetDialog.Companion.newInstance(((g.m.a.a.c.a.b) configProvider).a().c);
        // Request code 117 lets the fragment recognise this dialog's result.
        dialog.setTargetFragment(this.presenter, 117);
        FragmentManager fragmentManager = this.presenter.requireFragmentManager();
        // The tag lets the fragment manager find the shown dialog again.
        dialog.show2(fragmentManager, "MenuBottomSheetDialog");
    }

    public MenuBottomSheetClickListener(GalleryFragment presenter) {
        this.presenter = presenter;
    }
}
