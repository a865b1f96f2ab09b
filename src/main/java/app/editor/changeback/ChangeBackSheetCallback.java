package app.editor.changeback;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import app.res.string.ViewIds;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0%\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0002\n\u0002\u0010\b\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\u000b", d2 = {"com/norrebex/gradient/photo/editor/feature/changeback/ChangeBackFeatureView$setupBottomSheet$1",
        "Lcom/google/android/material/bottomsheet/BottomSheetBehavior$BottomSheetCallback;", "onSlide", "",
        "bottomSheet", "Landroid/view/View;", "slideOffset", "", "onStateChanged", "newState", "", "editor_release"}, k = 1, mv = {1,
        4, 0})
public final class ChangeBackSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ChangeBackFeatureView owner;

    public ChangeBackSheetCallback(ChangeBackFeatureView changeBackFeatureView) {
        this.owner = changeBackFeatureView;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        View dimView = this.owner.getView().findViewById(ViewIds.addToolsDimView);
        Intrinsics.checkNotNullExpressionValue(dimView, "view.addToolsDimView");
        Float offset = Float.valueOf(slideOffset);
        if (!(slideOffset >= 0.0f)) {
            offset = null;
        }
        float fallback = 0.0f;
        dimView.setAlpha(Math.abs(offset != null ? offset.floatValue() : fallback));
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // 5 = STATE_HIDDEN, 4 = STATE_COLLAPSED
        if (newState == 5 || newState == 4) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.owner.getView().findViewById(ViewIds.addToolsCoordinatorContainer);
            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "view.addToolsCoordinatorContainer");
            coordinatorLayout.setVisibility(4);
            View dimView = this.owner.getView().findViewById(ViewIds.addToolsDimView);
            Intrinsics.checkNotNullExpressionValue(dimView, "view.addToolsDimView");
            dimView.setVisibility(4);
            this.owner.getView().findViewById(ViewIds.addToolsDimView).setOnClickListener(null);
            this.owner.closeAddToolsBottomSheet();
            return;
        }
        CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) this.owner.getView().findViewById(ViewIds.addToolsCoordinatorContainer);
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout2, "view.addToolsCoordinatorContainer");
        coordinatorLayout2.setVisibility(0);
        View dimView2 = this.owner.getView().findViewById(ViewIds.addToolsDimView);
        Intrinsics.checkNotNullExpressionValue(dimView2, "view.addToolsDimView");
        dimView2.setVisibility(0);
        this.owner.getView().findViewById(ViewIds.addToolsDimView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChangeBackSheetCallback.this.owner.closeAddToolsBottomSheet();
            }
        });
    }
}
