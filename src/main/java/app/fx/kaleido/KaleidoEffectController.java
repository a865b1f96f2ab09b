/*
 * Connects the kaleido tool to the on-screen centre control. On bind it finds the centre parameter
 * of the group's first filter. It then registers a callback that sends each reported position to
 * KaleidoTool.updateCenterControl under the model's name, and moves the control to the parameter's
 * default point. Both bind and close cast the FxView to FxFeatureViewImpl, so they assume that
 * type.
 */
package app.fx.kaleido;

import android.content.Context;
import android.graphics.PointF;

import com.norrebex.gradient.photo.photoeditor.domain.CenterControlFilterParam;
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import app.core.services.PreferencesManager;
import app.editor.fx.FxFeatureViewImpl;
import app.editor.fx.FxView;
import app.editor.fx.base.FilterGroupEffectView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class KaleidoEffectController extends FilterGroupEffectView implements KaleidoEffectControl {
   /**
    * Receives the positions that the centre-control callback reports.
    */
   public final KaleidoTool effect;
   public final FxView fxView;

   public KaleidoEffectController(Context context, PreferencesManager preferencesManager, KaleidoTool effect, FxView fxView) {
      super(context, preferencesManager, effect, fxView);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
      Intrinsics.checkNotNullParameter(effect, "effect");
      Intrinsics.checkNotNullParameter(fxView, "fxView");
      this.effect = effect;
      this.fxView = fxView;
   }

   @Override
   public void bind(FilterGroupToolModel toolModel) {
      Intrinsics.checkNotNullParameter(toolModel, "toolModel");
      super.bind(toolModel);
      // Requires at least one filter in the group, because get(0) throws on an empty list; only
      // the first filter's params are searched.
      Iterable params = ((FilterToolModel)toolModel.getFilters().get(0)).getParams();
      Collection centerParams = new ArrayList();
      Iterator paramIterator = params.iterator();

      while(paramIterator.hasNext()) {
         Object element = paramIterator.next();
         if(element instanceof CenterControlFilterParam) {
            centerParams.add(element);
         }
      }

      // Only the first centre parameter is used; when there is none, the control is neither bound
      // nor moved.
      CenterControlFilterParam param = (CenterControlFilterParam)kotlin.collections.CollectionsKt.firstOrNull((List<CenterControlFilterParam>)centerParams);
      if(param != null) {
         PointF center = (PointF)param.getDefault();

         // Reads the name from the captured toolModel at each call, not from the tool's current
         // model.
         final class CenterUpdateAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
               PointF position = (PointF)value;
               Intrinsics.checkNotNullParameter(position, "position");
               KaleidoEffectController.this.effect.updateCenterControl(position, toolModel.getName());
               return Unit.INSTANCE;
            }

            CenterUpdateAction() {
               super(1);
            }
         }

         // Once registered, each drag reaches KaleidoTool.updateCenterControl, which updates this
         // same control again and rebuilds the filter.
         CoroutineUtils.bindCenterControl(fxView, CenterControlView.Mode.DEFAULT, null, new CenterUpdateAction(), 2, null);

         ((FxFeatureViewImpl) this.fxView).updateCenterControl(center);
      }

   }

   @Override
   public void close() {
      // Base cleanup runs first, then the editor's progress indicator is hidden.
      super.close();
      ((FxFeatureViewImpl) this.fxView).editorView.hideProgress();
   }
}
