/*
 * Keeps the add-tools dim overlay and its container in step with the owner fragment's add-tools
 * bottom sheet. onSlide fades the dim view as the sheet travels upward. onStateChanged shows both
 * views, with a dim tap that closes the sheet, in every state other than hidden and collapsed, and
 * hides them again in those two. Both callbacks first ask isAlive about the owner and do nothing
 * when it reports false, so no view lookups go through requireView then.
 */
package editor.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.res.string.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class AddToolsSheetCallback
        extends BottomSheetBehavior.BottomSheetCallback {
    public final EditorFragment owner;

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        if (!app.core.util.FragmentExtensionsKt.isAlive(this.owner)) {
            return;
        }
        View dimView = this.owner.requireView().findViewById(ViewIds.addToolsDimView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "addToolsDimView");
        // Slide offsets below 0 (between collapsed and hidden) give alpha 0, and offsets from 0 to
        // 1 are used as they are. For example, a sheet halfway to expanded, with offset 0.5, gets
        // a dim alpha of 0.5.
        float amount = 0.0f;
        Float offset = Float.valueOf(slideOffset);
        boolean nonNegative = false;
        if (slideOffset >= 0.0f) {
            nonNegative = true;
        }
        Float usedOffset;
        if (nonNegative) {
            usedOffset = offset;
        } else {
            usedOffset = null;
        }
        if (usedOffset != null) {
            amount = usedOffset.floatValue();
        }
        dimView.setAlpha(Math.abs(amount));
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        if (!app.core.util.FragmentExtensionsKt.isAlive(this.owner)) {
            return;
        }
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // Not on a frame posted after the expand request: a close asked for meanwhile would
            // then settle to hidden on a sheet no longer hideable.
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        }
        // 5 is STATE_HIDDEN and 4 is STATE_COLLAPSED. Every other state, including dragging,
        // settling and expanded, shows the container and the dim view (0 is VISIBLE).
        if (newState != 5 && newState != 4) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.owner.requireView().findViewById(ViewIds.addToolsCoordinatorContainer);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "addToolsCoordinatorContainer");
            coordinatorLayout.setVisibility(0);
            View dimView = this.owner.requireView().findViewById(ViewIds.addToolsDimView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "addToolsDimView");
            dimView.setVisibility(0);
            // Each such state change installs a new listener that replaces the previous one, so
            // repeated callbacks still leave a single close action on the dim view.
            this.owner.requireView().findViewById(ViewIds.addToolsDimView).setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    AddToolsSheetCallback.this.owner.closeAddToolsBottomSheet();
                }
            });
            return;
        }
        // In the hidden or collapsed state both views become INVISIBLE (4), the dim tap is
        // cleared, and the owner is told to close the sheet, so collapsing counts as dismissing.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.owner.requireView().findViewById(ViewIds.addToolsCoordinatorContainer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "addToolsCoordinatorContainer");
        coordinatorLayout.setVisibility(4);
        View dimView = this.owner.requireView().findViewById(ViewIds.addToolsDimView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dimView, "addToolsDimView");
        dimView.setVisibility(4);
        this.owner.requireView().findViewById(ViewIds.addToolsDimView).setOnClickListener(null);
        this.owner.closeAddToolsBottomSheet();
    }

    public AddToolsSheetCallback(EditorFragment editorFragment) {
        this.owner = editorFragment;
    }
}
