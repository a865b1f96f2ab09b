/*
 * Keeps the text styles dim overlay and its container in step with the owner's text styles bottom
 * sheet, and never lets that sheet rest collapsed. When the sheet reaches hidden or collapsed,
 * onStateChanged hides both views and drives the sheet to hidden; in every other state it shows
 * them, with a dim view that hides the sheet when tapped. onSlide fades the dim view as the sheet
 * travels above collapsed. Unlike the tools callbacks, it makes no isAlive check before calling
 * requireView.
 */
package editor.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.string.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class TextStylesSheetCallback
        extends BottomSheetBehavior.BottomSheetCallback {
    public final EditorFragment owner;

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // 5 is STATE_HIDDEN and 4 is STATE_COLLAPSED. A drag that settles at collapsed is pushed
        // on to hidden by the setState(5) below, so the sheet ends hidden either way.
        if (newState == 5 || newState == 4) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.owner.requireView().findViewById(ViewIds.textStylesCoordinatorContainer);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "textStylesCoordinatorContainer");
            coordinatorLayout.setVisibility(4);
            View dimView = this.owner.requireView().findViewById(ViewIds.textStylesDimView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "textStylesDimView");
            dimView.setVisibility(4);
            this.owner.requireView().findViewById(ViewIds.textStylesDimView).setOnClickListener(null);
            // The behavior is read from the owner's field at callback time. If it was never
            // assigned, the Kotlin check throws UninitializedPropertyAccessException instead of
            // continuing.
            BottomSheetBehavior<View> behavior = this.owner.textStylesBottomSheetBehavior;
            if (behavior == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textStylesBottomSheetBehavior");
                throw null;
            }
            behavior.setState(5);
            return;
        }
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.owner.requireView().findViewById(ViewIds.textStylesCoordinatorContainer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "textStylesCoordinatorContainer");
        coordinatorLayout.setVisibility(0);
        View dimView = this.owner.requireView().findViewById(ViewIds.textStylesDimView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "textStylesDimView");
        dimView.setVisibility(0);
        // In every other state the dim view is visible and tappable, and a tap sets the sheet to
        // hidden directly rather than calling a close method on the owner.
        this.owner.requireView().findViewById(ViewIds.textStylesDimView).setOnClickListener(new View.OnClickListener(){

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
        View dimView = this.owner.requireView().findViewById(ViewIds.textStylesDimView);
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
        // For example, an offset of 0.4 on the way up gives alpha 0.4, and an offset of -0.6 on
        // the way down to hidden gives 0.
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
