package app.editor.textcolor;

import android.graphics.Bitmap;

import e.b0.c.j;
import e.l_2;
import e.t_2;

import g.k.a.e.e.s.f;

import app.editor.feature.base.FeatureResult;

import java.util.Map;

/**
 * Reports the current tool id with the captured bitmap and layer metadata; the editor view is
 * reset first, so the callback sees a cleared view.
 */
public final class LayerTextInvoker extends j implements e.b0.b.a {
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
      Map layerMeta = f.a(new l_2("layer_text", attrs));
      // Must run before onDone, which receives the result only after this reset.
      EditorPresenter.accessView(this.host.presenter).reset();
      TextLayerCapture capture = this.host;
      capture.onDone.invoke(EditorPresenter.accessTool(capture.presenter).getId(), new FeatureResult.MetaResult(this.bitmap, layerMeta));
      return t_2.a;
   }
}
