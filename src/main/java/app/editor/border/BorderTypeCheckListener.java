/*
 * Switches the border panel between three modes when a radio button is checked. Color shows the
 * color list, texture shows the texture list, and photo shows the photo button group; the other
 * two views are hidden in each case. Every branch sets all three views, so the result never
 * depends on the previous selection.
 */
package app.editor.border;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.R;

import kotlin.jvm.internal.Intrinsics;

public final class BorderTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final BorderFeatureView $toolView;

    public BorderTypeCheckListener(BorderFeatureView borderFeatureView) {
        this.$toolView = borderFeatureView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A checked id that matches none of the three buttons, such as -1 after the group is
        // cleared, leaves every view as it was.
        if (checkedId == R.id.borderButtonColor) {
            // Views are found through the tool view's root each time. Kotlin's check throws if the
            // layout lacks the id.
            RecyclerView colorList = (RecyclerView) this.$toolView.getView().findViewById(R.id.borderRecyclerToolColors);
            Intrinsics.checkNotNullExpressionValue(colorList, "view.borderRecyclerToolColors");
            // 0 is View.VISIBLE and 8 is View.GONE, so the hidden lists take no layout space.
            colorList.setVisibility(0);
            RecyclerView textureList = (RecyclerView) this.$toolView.getView().findViewById(R.id.borderRecyclerToolTextures);
            Intrinsics.checkNotNullExpressionValue(textureList, "view.borderRecyclerToolTextures");
            textureList.setVisibility(8);
            Group buttonGroup = (Group) this.$toolView.getView().findViewById(R.id.groupBorderButtons);
            Intrinsics.checkNotNullExpressionValue(buttonGroup, "view.groupBorderButtons");
            // The photo button group is hidden in color mode as well as texture mode.
            buttonGroup.setVisibility(8);
        } else if (checkedId == R.id.borderButtonTexture) {
            RecyclerView colorList = (RecyclerView) this.$toolView.getView().findViewById(R.id.borderRecyclerToolColors);
            Intrinsics.checkNotNullExpressionValue(colorList, "view.borderRecyclerToolColors");
            colorList.setVisibility(8);
            RecyclerView textureList = (RecyclerView) this.$toolView.getView().findViewById(R.id.borderRecyclerToolTextures);
            Intrinsics.checkNotNullExpressionValue(textureList, "view.borderRecyclerToolTextures");
            textureList.setVisibility(0);
            Group buttonGroup = (Group) this.$toolView.getView().findViewById(R.id.groupBorderButtons);
            Intrinsics.checkNotNullExpressionValue(buttonGroup, "view.groupBorderButtons");
            buttonGroup.setVisibility(8);
        } else if (checkedId == R.id.borderButtonPhoto) {
            RecyclerView colorList = (RecyclerView) this.$toolView.getView().findViewById(R.id.borderRecyclerToolColors);
            Intrinsics.checkNotNullExpressionValue(colorList, "view.borderRecyclerToolColors");
            colorList.setVisibility(8);
            RecyclerView textureList = (RecyclerView) this.$toolView.getView().findViewById(R.id.borderRecyclerToolTextures);
            Intrinsics.checkNotNullExpressionValue(textureList, "view.borderRecyclerToolTextures");
            textureList.setVisibility(8);
            Group buttonGroup = (Group) this.$toolView.getView().findViewById(R.id.groupBorderButtons);
            Intrinsics.checkNotNullExpressionValue(buttonGroup, "view.groupBorderButtons");
            buttonGroup.setVisibility(0);
        }
    }
}
