/*
 * When invoked, shows progress on the blemish feature's main view, then invokes the apply task's
 * two-argument action with the editor layer id and an OperationResult. That result is built from
 * the feature's bitmap, a fetch operation from BlemishFeature.createFetchOperation, a
 * BitmapOperation2 over the same bitmap and every FaceRegion value.
 */
package app.editor.preview;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation2;
import app.photo.pipeline.operation.ImageFetchOperation;
import app.face.mask.FaceRegion;

public final class PreviewTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final SetupTask owner;

  public PreviewTask(SetupTask setupTask) {
    super(0);
    this.owner = setupTask;
  }

  @Override
  public Object invoke() {
    owner.owner.outer.mainView.showProgress();
    BlemishFeature.ApplyTask task = owner.owner;
    kotlin.jvm.functions.Function2 action = task.action;
    String id = task.outer.editorLayer.getId();
    Bitmap bitmap = owner.owner.outer.bitmap;
    // The bitmap must be set by now; if it is null, this throws after progress is already shown
    // but before the action runs.
    kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
    ImageFetchOperation fetchOperation = BlemishFeature.createFetchOperation(owner.owner.outer);
    Bitmap sourceBitmap = owner.owner.outer.bitmap;
    kotlin.jvm.internal.Intrinsics.checkNotNull(sourceBitmap);
    BitmapOperation2 bitmapOperation = new BitmapOperation2(sourceBitmap);
    FaceRegion[] regions = FaceRegion.values();
    action.invoke(id, new FeatureResult.OperationResult(bitmap, fetchOperation, bitmapOperation, null,
        regions, 8, null));
    return kotlin.Unit.INSTANCE;
  }
}
