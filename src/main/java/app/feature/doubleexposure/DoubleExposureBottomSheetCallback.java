package app.feature.doubleexposure;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.string.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

@e.Metadata(bv = {1, 0, 3}, d1 = {"\u0000%\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0007\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000*\u0001\u0000\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\u000b"}, d2 = {"com/norrebex/gradient/photo/editor/feature/doubleexposure/DoubleExposureFeatureView$setupBottomSheet$1", "Lcom/google/android/material/bottomsheet/BottomSheetBehavior$BottomSheetCallback;", "onSlide", "", "bottomSheet", "Landroid/view/View;", "slideOffset", "", "onStateChanged", "newState", "", "editor_release"}, k = 1, mv = {1, 4, 0})
public final class DoubleExposureBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final DoubleExposureFeatureView owner;

    public DoubleExposureBottomSheetCallback(DoubleExposureFeatureView featureView) {
        this.owner = featureView;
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
        dimView.setAlpha(Math.abs(offset != null ? offset.floatValue() : 0.0f));
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        if (newState == 5 || newState == 4) {
            CoordinatorLayout container = (CoordinatorLayout) this.owner.getView().findViewById(ViewIds.addToolsCoordinatorContainer);
            Intrinsics.checkNotNullExpressionValue(container, "view.addToolsCoordinatorContainer");
            container.setVisibility(4);
            View dimView = this.owner.getView().findViewById(ViewIds.addToolsDimView);
            Intrinsics.checkNotNullExpressionValue(dimView, "view.addToolsDimView");
            dimView.setVisibility(4);
            this.owner.getView().findViewById(ViewIds.addToolsDimView).setOnClickListener((android.view.View.OnClickListener) null);
            this.owner.hideControls();
            return;
        }
        CoordinatorLayout container = (CoordinatorLayout) this.owner.getView().findViewById(ViewIds.addToolsCoordinatorContainer);
        Intrinsics.checkNotNullExpressionValue(container, "view.addToolsCoordinatorContainer");
        container.setVisibility(0);
        View dimView = this.owner.getView().findViewById(ViewIds.addToolsDimView);
        Intrinsics.checkNotNullExpressionValue(dimView, "view.addToolsDimView");
        dimView.setVisibility(0);
        this.owner.getView().findViewById(ViewIds.addToolsDimView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DoubleExposureBottomSheetCallback.this.owner.hideControls();
            }
        });
    }
}
