/*
 * Returns the height editor to the unedited photo. It empties all four command stacks, clears the
 * top-band source rectangle and resets the preview. It then drops the saved bitmap, shows the
 * original bitmap again, recomputes the control's image rectangle, clears its selection and sets
 * both counters to zero. Each step reaches the editor through the feature's view, which must be
 * set, or the click throws.
 */
package app.photo.height.controls;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.norrebex.gradient.photo.feature.height.HeightControlView;

import app.res.string.ViewIds;

public final class ResetClickListener implements View.OnClickListener {

    public final HeightEditorView presenter;

    public ResetClickListener(HeightEditorView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        HeightFeature heightFeature = presenter.feature;
        // The display and origin stacks are cleared together, so undo and redo cannot reach any
        // earlier edit afterwards.
        heightFeature.commands.clear();
        heightFeature.commandsOrigin.clear();
        heightFeature.redoCommands.clear();
        heightFeature.redoCommandsOrigin.clear();
        heightFeature.leftTopSrc = null;
        HeightControlContract heightControlContract = heightFeature.view;
        if (heightControlContract == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ((HeightEditorView) heightControlContract).resetPreview();
        HeightControlContract heightControlContract2 = heightFeature.view;
        if (heightControlContract2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        HeightEditorView heightEditorView = (HeightEditorView) heightControlContract2;
        // Go back to the original picture and reset the selection on it.
        heightEditorView.savedBitmap = null;
        // currentBitmap now refers to the original object itself, not a copy, so the next slider
        // event scales against a current-to-original ratio of exactly 1.
        heightEditorView.currentBitmap = heightEditorView.originalBitmap;
        ((ImageView) heightEditorView.getView().findViewById(ViewIds.originalView)).setImageBitmap(heightEditorView.currentBitmap);
        HeightControlView heightControlView = (HeightControlView) heightEditorView.getView().findViewById(ViewIds.heightControlView);
        Bitmap currentBitmap = heightEditorView.currentBitmap;
        // When the current bitmap is null, the placeholder bitmap is measured instead, so the
        // control still receives an image rectangle.
        heightControlView.setImageRect(heightEditorView.computeImageRect(
                currentBitmap == null ? heightEditorView.placeholderBitmap : currentBitmap));
        ((HeightControlView) heightEditorView.getView().findViewById(ViewIds.heightControlView)).resetSelection();
        // Both counters are set to 0 directly, since every stack was emptied above.
        HeightControlContract heightControlContract3 = heightFeature.view;
        if (heightControlContract3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ((HeightEditorView) heightControlContract3).updateCounters(0, 0);
    }
}
