/*
 * Zero-argument callback that finishes a text layer. It builds metadata pairing "layer_text" with
 * a map made from the host's attrs, then resets the feature's view. It then passes the tool's id
 * and a MetaResult holding the bitmap and that metadata to the host's onDone.
 */
package app.editor.textcolor;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

import g.k.a.e.e.s.f;

import app.editor.feature.base.FeatureResult;

import java.util.Map;

public final class LayerTextInvoker extends Lambda implements kotlin.jvm.functions.Function0 {
   public final TextLayerCapture host;
   public final Bitmap bitmap;

   public LayerTextInvoker(TextLayerCapture host, Bitmap bitmap) {
      super(0);
      this.host = host;
      this.bitmap = bitmap;
   }

   @Override
   public Object invoke() {
      Map attrs = f.a(this.host.attrs);
      Map layerMeta = f.a(new Pair("layer_text", attrs));
      // The view is reset before onDone runs, so onDone sees the reset view.
      TextColorFeature.accessView(this.host.presenter).reset();
      TextLayerCapture capture = this.host;
      capture.onDone.invoke(TextColorFeature.accessTool(capture.presenter).getId(), new FeatureResult.MetaResult(this.bitmap, layerMeta));
      return Unit.INSTANCE;
   }
}
