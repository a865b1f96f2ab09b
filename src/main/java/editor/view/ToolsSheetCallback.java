/*
 * Keeps the tools dim overlay and its container in step with the owner's tools bottom sheet. Here
 * the dim is full while the sheet sits collapsed or higher and fades out as it moves toward
 * hidden. Only the hidden state removes the overlay and calls closeToolsBottomSheet. Both
 * callbacks do nothing while isAlive reports false for the owner.
 */
package editor.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.string.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ToolsSheetCallback
        extends BottomSheetBehavior.BottomSheetCallback {
    public final EditorFragment owner;

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        if (!app.core.util.FragmentExtensionsKt.isAlive(this.owner)) {
            return;
        }
        View dimView = this.owner.requireView().findViewById(ViewIds.toolsDimView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "toolsDimView");
        Float offset = Float.valueOf(slideOffset);
        // Offsets above 0 count as 0, so alpha is 1 - |offset| for offsets from -1 to 0 and 1
        // otherwise. For example, collapsed (0) gives 1, halfway to hidden (-0.5) gives 0.5,
        // hidden (-1) gives 0, and any expanding offset gives 1.
        boolean nonPositive = false;
        if (slideOffset <= 0.0f) {
            nonPositive = true;
        }
        Float usedOffset;
        if (nonPositive) {
            usedOffset = offset;
        } else {
            usedOffset = null;
        }
        float amount;
        if (usedOffset != null) {
            amount = usedOffset.floatValue();
        } else {
            amount = 0.0f;
        }
        dimView.setAlpha(1.0f - Math.abs(amount));
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        if (!app.core.util.FragmentExtensionsKt.isAlive(this.owner)) {
            return;
        }
        // Only STATE_HIDDEN (5) removes the overlay; collapsed and every other state fall through
        // to the branch that shows it.
        if (newState == 5) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.owner.requireView().findViewById(ViewIds.toolsCoordinatorContainer);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "toolsCoordinatorContainer");
            coordinatorLayout.setVisibility(4);
            View dimView = this.owner.requireView().findViewById(ViewIds.toolsDimView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "toolsDimView");
            // The dim view goes GONE (8) rather than INVISIBLE, so it also leaves the layout,
            // while the container stays INVISIBLE (4).
            dimView.setVisibility(8);
            this.owner.requireView().findViewById(ViewIds.toolsDimView).setOnClickListener(null);
            this.owner.closeToolsBottomSheet();
            return;
        }
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.owner.requireView().findViewById(ViewIds.toolsCoordinatorContainer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "toolsCoordinatorContainer");
        coordinatorLayout.setVisibility(0);
        View dimView = this.owner.requireView().findViewById(ViewIds.toolsDimView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "toolsDimView");
        dimView.setVisibility(0);
        // Each non-hidden state change installs a fresh listener, so tapping the dim view while
        // the sheet is collapsed or expanded asks the owner to close the sheet.
        this.owner.requireView().findViewById(ViewIds.toolsDimView).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                ToolsSheetCallback.this.owner.closeToolsBottomSheet();
            }
        });
    }

    public ToolsSheetCallback(EditorFragment editorFragment) {
        this.owner = editorFragment;
    }
}
