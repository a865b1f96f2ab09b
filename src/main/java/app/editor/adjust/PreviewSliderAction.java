/*
 * Receives the preview Bitmap requested by LoadPreviewAction and reaches the ResumeAction through
 * the owner chain. It then passes s0.a that action's scope, the feature's main context and a
 * FaceLoadCoroutine holding this action and the bitmap.
 */
package app.editor.adjust;

import android.graphics.Bitmap;

import e.a.a.a.x0.m.s0;

public final class PreviewSliderAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final LoadPreviewAction owner;

  public PreviewSliderAction(LoadPreviewAction loadPreviewAction) {
    super(1);
    owner = loadPreviewAction;
  }

  @Override
  public Object invoke(Object obj) {
    Bitmap bitmap = (Bitmap) obj;
    // A null preview throws here; a non-Bitmap argument has already failed the cast.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "preview");
    ResumeAction resumeAction = owner.owner;
    s0.a(resumeAction.scope, resumeAction.feature.getDispatchersProvider().getMainContext(), null, new FaceLoadCoroutine(this, bitmap, null), 2, null);
    return kotlin.Unit.INSTANCE;
  }
}
