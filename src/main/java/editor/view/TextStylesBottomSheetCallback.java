package editor.view;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norrebex.gradient.photo.editor.view.TextEditorActivity;

import app.res.string.ViewIds;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0%\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0002\n\u0002\u0010\b\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\u000b", d2 = {"com/norrebex/gradient/photo/editor/view/TextEditorActivity$initTextStylesBottomSheet$1",
        "Lcom/google/android/material/bottomsheet/BottomSheetBehavior$BottomSheetCallback;", "onSlide", "",
        "bottomSheet", "Landroid/view/View;", "slideOffset", "", "onStateChanged", "newState", "", "editor_release"}, k = 1, mv = {1,
        4, 0})
public final class TextStylesBottomSheetCallback
extends BottomSheetBehavior.BottomSheetCallback {
    public final TextEditorActivity activity;

    public TextStylesBottomSheetCallback(TextEditorActivity textEditorActivity) {
        this.activity = textEditorActivity;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        view = this.activity.findCachedViewById(ViewIds.textStylesDimView);
        Intrinsics.checkNotNullExpressionValue(view, "textStylesDimView");
        Float offset = slideOffset >= 0.0f ? Float.valueOf(slideOffset) : null;
        float alpha = offset != null ? offset.floatValue() : 0.0f;
        view.setAlpha(Math.abs(alpha));
    }

    @Override
    public void onStateChanged(View view, int newState) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        // 5 is the hidden state, 4 the collapsed one
        if (newState != 5 && newState != 4) {
            view = (CoordinatorLayout)this.activity.findCachedViewById(ViewIds.textStylesCoordinatorContainer);
            Intrinsics.checkNotNullExpressionValue(view, "textStylesCoordinatorContainer");
            view.setVisibility(0);
            view = this.activity.findCachedViewById(ViewIds.textStylesDimView);
            Intrinsics.checkNotNullExpressionValue(view, "textStylesDimView");
            view.setVisibility(0);
            this.activity.findCachedViewById(ViewIds.textStylesDimView).setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    activity.hideTextStyles();
                }
            });
            return;
        }
        view = (CoordinatorLayout)this.activity.findCachedViewById(ViewIds.textStylesCoordinatorContainer);
        Intrinsics.checkNotNullExpressionValue(view, "textStylesCoordinatorContainer");
        view.setVisibility(4);
        view = this.activity.findCachedViewById(ViewIds.textStylesDimView);
        Intrinsics.checkNotNullExpressionValue(view, "textStylesDimView");
        view.setVisibility(4);
        this.activity.findCachedViewById(ViewIds.textStylesDimView).setOnClickListener(null);
        this.activity.hideTextStyles();
    }

}
