package elvimex;

import android.content.Context;
import android.graphics.PointF;

import com.norrebex.gradient.photo.photoeditor.domain.CenterControlFilterParam;

import e.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


import g.k.a.e.e.s.f;
import app.core.services.PreferencesManager;
import app.editor.fx.FxFeatureViewImpl;
import app.editor.fx.FxView;
import app.editor.fx.base.FilterGroupEffectView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;

import java.util.ArrayList;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B%\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0010\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016J\b\u0010\u0010\u001a\u00020\rH\u0016J\u0010\u0010\u0011\u001a\u00020\r2\u0006\u0010\u0012\u001a\u00020\u0013H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"},
   d2 = {"Lcom/norrebex/gradient/photo/editor/feature/fx/effects/elvimex/ElviMexEffectView;", "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterGroupViewEffectView;", "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/elvimex/ElviMexView;", "context", "Landroid/content/Context;", "preferencesManager", "Lcom/norrebex/gradient/photo/core/model/PreferencesManager;", "effect", "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/elvimex/ElviMexEffect;", "fxView", "Lcom/norrebex/gradient/photo/editor/feature/fx/FxView;", "(Landroid/content/Context;Lcom/norrebex/gradient/photo/core/model/PreferencesManager;Lcom/norrebex/gradient/photo/editor/feature/fx/effects/elvimex/ElviMexEffect;Lcom/norrebex/gradient/photo/editor/feature/fx/FxView;)V", "bind", "", "toolModel", "Lcom/norrebex/gradient/photo/editor/model/FilterGroupToolModel;", "close", "updateCenterControl", "position", "Landroid/graphics/PointF;", "editor_release"},
   k = 1,
   mv = {1, 4, 0}
)
public final class ElviMexEffectView extends FilterGroupEffectView implements ElviMexView {
   public final ElviMexEffect effect;
   public final FxView fxView;

   @Override
   public void bind(FilterGroupToolModel toolModel) {
      super.bind(toolModel);
      Iterable params = ((FilterToolModel)toolModel.getFilters().get(0)).getParams();
      ArrayList centerControls = new ArrayList();
      for (Object param : params) {
         if (param instanceof CenterControlFilterParam) {
            centerControls.add(param);
         }
      }

      CenterControlFilterParam centerControl = (CenterControlFilterParam) kotlin.collections.CollectionsKt.firstOrNull(centerControls);
      if (centerControl != null) {
         PointF defaultPoint = centerControl.getDefault();
         // Moving the center on the fx view updates the effect's center control.
         final class CenterControlCallback extends Lambda implements Function1 {
            CenterControlCallback() {
               super(1);
            }

            @Override
            public Object invoke(Object o) {
               PointF position = (PointF) o;
               ElviMexEffectView.this.effect.updateCenterControl(position, toolModel.getName());
               return Unit.INSTANCE;
            }
         }
         f.a(this.fxView, null, null, new CenterControlCallback(), 3, null);
         ((FxFeatureViewImpl)this.fxView).updateCenterControl(defaultPoint);
      }

   }

   @Override
   public void close() {
      super.close();
      ((FxFeatureViewImpl)this.fxView).editorView.hideProgress();
   }

   public ElviMexEffectView(Context context, PreferencesManager preferencesManager, ElviMexEffect effect, FxView fxView) {
      super(context, preferencesManager, effect, fxView);
      this.effect = effect;
      this.fxView = fxView;
   }
}
