/*
 * On a tap, resets the owner's icon tints, then tints the icon inside the tapped view and calls
 * resetTool on the owner's nose feature. The tint is the int g.k.a.e.e.s.f.b returns for
 * colorAccent with the owner's context, set on the ImageView's drawable.
 */
package app.editor.adjust;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.res.string.ViewIds;
import app.res.string.ColorRes;

public final class ResetIconClickListener implements View.OnClickListener {
  public final NoseFeatureView owner;

  public ResetIconClickListener(NoseFeatureView noseFeatureView) {
    this.owner = noseFeatureView;
  }

  @Override
  public final void onClick(View view) {
    owner.resetIconTints();
    // If the view or its ViewIds.icon child is null, these checks throw before the tint or
    // resetTool.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
    ImageView imageView = (ImageView) view.findViewById(ViewIds.icon);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "it.icon");
    Drawable drawable = imageView.getDrawable();
    Context context = owner.context;
    drawable.setTint(g.k.a.e.e.s.f.b(context, ColorRes.colorAccent));
    owner.noseFeature.resetTool();
  }
}
