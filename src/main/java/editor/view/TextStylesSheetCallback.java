package editor.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.string.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0%\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0002\n\u0002\u0010\b\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\u000b", d2 = {"com/norrebex/gradient/photo/editor/view/EditorFragment$initTextFontView$1",
        "Lcom/google/android/material/bottomsheet/BottomSheetBehavior$BottomSheetCallback;", "onSlide", "",
        "bottomSheet", "Landroid/view/View;", "slideOffset", "", "onStateChanged", "newState", "", "editor_release"}, k = 1, mv = {1,
        4, 0})
public final class TextStylesSheetCallback
        extends BottomSheetBehavior.BottomSheetCallback {
    public final EditorFragment owner;

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        if (newState == 5 || newState == 4) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.owner.findViewCached(ViewIds.textStylesCoordinatorContainer);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "textStylesCoordinatorContainer");
            coordinatorLayout.setVisibility(4);
            View dimView = this.owner.findViewCached(ViewIds.textStylesDimView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "textStylesDimView");
            dimView.setVisibility(4);
            this.owner.findViewCached(ViewIds.textStylesDimView).setOnClickListener(null);
            BottomSheetBehavior<View> behavior = this.owner.textStylesBottomSheetBehavior;
            if (behavior == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textStylesBottomSheetBehavior");
                throw null;
            }
            behavior.setState(5);
            return;
        }
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.owner.findViewCached(ViewIds.textStylesCoordinatorContainer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "textStylesCoordinatorContainer");
        coordinatorLayout.setVisibility(0);
        View dimView = this.owner.findViewCached(ViewIds.textStylesDimView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "textStylesDimView");
        dimView.setVisibility(0);
        this.owner.findViewCached(ViewIds.textStylesDimView).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                BottomSheetBehavior<View> behavior = TextStylesSheetCallback.this.owner.textStylesBottomSheetBehavior;
                if (behavior == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textStylesBottomSheetBehavior");
                    throw null;
                }
                behavior.setState(5);
            }
        });
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        View dimView = this.owner.findViewCached(ViewIds.textStylesDimView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "textStylesDimView");
        Float offset = Float.valueOf(slideOffset);
        boolean nonNegative = false;
        if (slideOffset >= 0.0f) {
            nonNegative = true;
        }
        // only offsets of the expanding half dim the background
        if (!nonNegative) {
            offset = null;
        }
        float alpha = 0.0f;
        if (offset != null) {
            alpha = offset.floatValue();
        }
        dimView.setAlpha(Math.abs(alpha));
    }

    public TextStylesSheetCallback(EditorFragment editorFragment) {
        this.owner = editorFragment;
    }
}
