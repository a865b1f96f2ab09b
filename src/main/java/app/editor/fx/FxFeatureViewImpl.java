package app.editor.fx;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.res.string.ViewIds;
import editor.view.EditorView;
import app.editor.view.adapters.EffectAdapter;
import app.editor.view.adapters.EffectModel;

import com.norrebex.gradient.photo.editor.view.SnappingLinearLayoutManager;
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import e.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

/**
 * Fx tool view.
 */
@Metadata(
    bv = {1, 0, 3},
    d1 = "\0|\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\0\u0018\u00002\u00020\u00012\u00020\u0002B\u001d\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tJ\u0016\u0010\u000e\u001a\u00020\u000f2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0011H\u0016J\u001c\u0010\u0012\u001a\u00020\u000f2\u0012\u0010\u0010\u001a\u000e\u0012\u0004\u0012\u00020\u0014\u0012\u0004\u0012\u00020\u000f0\u0013H\u0016J\u0016\u0010\u0015\u001a\u00020\u000f2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0011H\u0016J\b\u0010\u0016\u001a\u00020\u000fH\u0016J\b\u0010\u0017\u001a\u00020\u000fH\u0016J\u001c\u0010\u0018\u001a\u00020\u000f2\u0012\u0010\u0019\u001a\u000e\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u00020\u000f0\u0013H\u0016J\u0010\u0010\u001a\u001a\u00020\u000f2\u0006\u0010\u001b\u001a\u00020\u001cH\u0016J\u0016\u0010\u001d\u001a\u00020\u000f2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0011H\u0016J\u0016\u0010\u001e\u001a\u00020\u000f2\f\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u001c0 H\u0016J\b\u0010!\u001a\u00020\u000fH\u0016J:\u0010\"\u001a\u00020\u000f2\u0006\u0010#\u001a\u00020$2\u0014\u0010%\u001a\u0010\u0012\u0004\u0012\u00020&\u0012\u0004\u0012\u00020\u000f\u0018\u00010\u00132\u0012\u0010\u0010\u001a\u000e\u0012\u0004\u0012\u00020'\u0012\u0004\u0012\u00020\u000f0\u0013H\u0016J\u001c\u0010(\u001a\u00020\u000f2\u0012\u0010\u0019\u001a\u000e\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u00020\u000f0\u0013H\u0016J\u0018\u0010)\u001a\u00020\u000f2\u0006\u0010*\u001a\u00020+2\u0006\u0010,\u001a\u00020-H\u0016J(\u0010.\u001a\u00020\u000f2\u0006\u0010\f\u001a\u00020/2\u0006\u0010*\u001a\u00020+2\u000e\b\u0002\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0011H\u0002J\u0010\u00100\u001a\u00020\u000f2\u0006\u00101\u001a\u00020'H\u0016J\u0016\u00102\u001a\u00020\u000f2\f\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u001c0 H\u0016J\b\u00103\u001a\u00020\u000fH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u00064",
    d2 = {"Lcom/norrebex/gradient/photo/editor/feature/fx/FxFeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/fx/FxView;", "Lcom/norrebex/gradient/photo/editor/view/adapters/EffectsAdapter$OnEffectSelectedListener;", "feature", "Lcom/norrebex/gradient/photo/editor/feature/fx/FxFeature;", "context", "Landroid/content/Context;", "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "(Lcom/norrebex/gradient/photo/editor/feature/fx/FxFeature;Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/view/EditorView;)V", "parentView", "Landroid/view/ViewGroup;", "view", "Landroidx/constraintlayout/widget/ConstraintLayout;", "apply", "", "callback", "Lkotlin/Function0;", "calcImageBounds", "Lkotlin/Function1;", "Landroid/graphics/Rect;", "close", "hideAll", "hideCenterControl", "hideFxContainer", "block", "onEffectSelected", "effect", "Lcom/norrebex/gradient/photo/editor/view/adapters/EffectModel;", "open", "setupEffects", "effects", "", "showAll", "showCenterControl", "mode", "Lcom/norrebex/gradient/photo/photoeditor/frontend/CenterControlView$Mode;", "scaleCallback", "", "Landroid/graphics/PointF;", "showFxContainer", "showInfo", "show", "", "text", "", "showView", "Landroid/view/View;", "updateCenterControl", "position", "updateEffects", "updateFeaturePanel", "editor_release"},
    k = 1,
    mv = {1, 4, 0}
)
public final class FxFeatureViewImpl implements FxView, EffectAdapter.OnEffectSelectedListener {
   public ViewGroup parentView;
   public ConstraintLayout view;
   public final FxFeature feature;
   public final Context context;
   public final EditorView editorView;

   @Override
   public void open(Function0<Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      g.k.a.e.e.s.f.a(this.editorView, null, 1, null);
      FxFeatureViewImpl.OpenCallback openCallback = new FxFeatureViewImpl.OpenCallback(this, callback);
      this.editorView.runOnReady(openCallback);
   }

   public void showFxContainer() {
      ConstraintLayout layout = this.view;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      layout.setVisibility(0);
   }

   public void hideFxContainer() {
      ConstraintLayout layout = this.view;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      layout.setVisibility(8);
   }

   @Override
   public void onEffectSelected(EffectModel effect) {
      Intrinsics.checkNotNullParameter(effect, "effect");
      this.feature.selectEffect(effect);
   }

   public void calcImageBounds(Function1<? super Rect, Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.editorView.observeBounds(callback);
   }

   public void showCenterControl(CenterControlView.Mode mode, Function1<? super Float, Unit> scaleCallback, Function1<? super PointF, Unit> callback) {
      Intrinsics.checkNotNullParameter(mode, "mode");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.editorView.bindCenterControl(mode, scaleCallback, callback);
   }

   public void updateCenterControl(PointF position) {
      Intrinsics.checkNotNullParameter(position, "position");
      this.editorView.moveCursor(position);
   }

   public void updateFeaturePanel(Function1<? super ConstraintLayout, Unit> block) {
      Intrinsics.checkNotNullParameter(block, "block");
      ConstraintLayout layout = this.view;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      block.invoke(layout);
   }

   public void showInfo(boolean show, String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      ConstraintLayout layout = this.view;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      TextView infoView = (TextView)layout.findViewById(ViewIds.infoTextView);
      Intrinsics.checkNotNullExpressionValue(infoView, "view.infoTextView");
      infoView.setAlpha(show ? 1.0F : 0.0F);
      ConstraintLayout currentLayout = this.view;
      if (currentLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      TextView infoTextView = (TextView)currentLayout.findViewById(ViewIds.infoTextView);
      Intrinsics.checkNotNullExpressionValue(infoTextView, "view.infoTextView");
      infoTextView.setText(text);
   }

   public void setupEffects(List<EffectModel> effects) {
      Intrinsics.checkNotNullParameter(effects, "effects");
      SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(this.context, 0, false);
      ConstraintLayout layout = this.view;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      View container = layout.findViewById(ViewIds.fxContainer);
      Intrinsics.checkNotNullExpressionValue(container, "view.fxContainer");
      RecyclerView effectsRecycler = (RecyclerView)container.findViewById(ViewIds.fxRecyclerEffects);
      Intrinsics.checkNotNullExpressionValue(effectsRecycler, "effectsRecycler");
      EffectAdapter effectAdapter = new EffectAdapter(CollectionsKt.toMutableList((Collection)effects), this);
      effectAdapter.selectedEffectId = this.feature.getSelectedEffectId();
      effectsRecycler.setAdapter(effectAdapter);
      effectsRecycler.setLayoutManager(layoutManager);
   }

   public void updateEffects(List<EffectModel> effects) {
      Intrinsics.checkNotNullParameter(effects, "effects");
      ConstraintLayout layout = this.view;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      View container = layout.findViewById(ViewIds.fxContainer);
      Intrinsics.checkNotNullExpressionValue(container, "view.fxContainer");
      RecyclerView effectsRecycler = (RecyclerView)container.findViewById(ViewIds.fxRecyclerEffects);
      Intrinsics.checkNotNullExpressionValue(effectsRecycler, "effectsRecycler");
      RecyclerView.Adapter adapter = effectsRecycler.getAdapter();
      if (!(adapter instanceof EffectAdapter)) {
         adapter = null;
      }

      EffectAdapter effectAdapter = (EffectAdapter)adapter;
      if (effectAdapter != null) {
         effectAdapter.selectedEffectId = this.feature.getSelectedEffectId();
      }

      adapter = effectsRecycler.getAdapter();
      if (!(adapter instanceof EffectAdapter)) {
         adapter = null;
      }

      effectAdapter = (EffectAdapter)adapter;
      if (effectAdapter != null) {
         effectAdapter.setEffects(effects);
      }

   }

   @Override
   public void close(Function0<Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      ConstraintLayout layout = this.view;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      FxFeatureViewImpl.CloseCallback closeCallback = new FxFeatureViewImpl.CloseCallback(this, callback);
      this.fadeView(layout, false, closeCallback);
   }

   public void apply(Function0<Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.close(callback);
   }

   public void runWithView(Function1<? super ConstraintLayout, Unit> block) {
      Intrinsics.checkNotNullParameter(block, "block");
      ConstraintLayout layout = this.view;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      block.invoke(layout);
   }

   // Inflates an effect's panel into the fx panel.
   public void attach(Function1<? super ConstraintLayout, Unit> block) {
      this.runWithView(block);
   }

   // The AnimatedHost names of open (hide) and close (show), as the tool panels use them.
   @Override
   public void hide(Function0<Unit> action) {
      this.open(action);
   }

   @Override
   public void show(Function0<Unit> action) {
      this.close(action);
   }

   // Fades the view in when show is true and out otherwise, then runs the callback.
   public final void fadeView(final View view, final boolean show, final Function0<Unit> callback) {
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.setDuration(500L);
      animatorSet.addListener(new Animator.AnimatorListener() {
         @Override
         public void onAnimationRepeat(Animator animator) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
         }

         @Override
         public void onAnimationCancel(Animator animator) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
         }

         @Override
         public void onAnimationEnd(Animator animator) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
            view.setAlpha(show ? 1.0F : 0.0F);
            callback.invoke();
         }

         @Override
         public void onAnimationStart(Animator animator) {
            Intrinsics.checkParameterIsNotNull(animator, "animator");
            view.setAlpha(show ? 0.0F : 1.0F);
         }
      });
      Animator[] animators = new Animator[1];
      animators[0] = ObjectAnimator.ofFloat(view, "alpha", show ? 0.0F : 1.0F, show ? 1.0F : 0.0F);
      animatorSet.playTogether(animators);
      animatorSet.start();
   }

   public static void fadeView$default(FxFeatureViewImpl featureView, View view, boolean show, Function0<Unit> callback, int mask) {
      featureView.fadeView(view, show, (mask & 4) != 0 ? NoOpAction.INSTANCE : callback);
   }

   public static final Context access$getContext$p(FxFeatureViewImpl featureView) {
      return featureView.context;
   }

   public static final ConstraintLayout access$getView$p(FxFeatureViewImpl featureView) {
      ConstraintLayout layout = featureView.view;
      if (layout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      return layout;
   }

   public FxFeatureViewImpl(FxFeature feature, Context context, EditorView editorView) {
      Intrinsics.checkNotNullParameter(feature, "feature");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(editorView, "editorView");
      this.feature = feature;
      this.context = context;
      this.editorView = editorView;
   }

   // Shows the fx hint once the editor view is ready.
   public static final class OpenCallback extends Lambda implements Function0 {
      public final FxFeatureViewImpl owner;
      public final Function0<Unit> callback;

      @Override
      public Object invoke() {
         this.owner.editorView.showHint(true, Integer.valueOf(DrawableRes.ic_fx),
                 FxFeatureViewImpl.access$getContext$p(this.owner).getString(StringIds.label_tool_fx), new FxToolInflater(this.owner, this.callback));
         return Unit.INSTANCE;
      }

      public OpenCallback(FxFeatureViewImpl owner, Function0<Unit> callback) {
         super(0);
         this.owner = owner;
         this.callback = callback;
      }
   }

   // Resets the editor once the panel has faded out.
   public static final class CloseCallback extends Lambda implements Function0 {
      public final FxFeatureViewImpl owner;
      public final Function0<Unit> callback;

      @Override
      public Object invoke() {
         this.owner.editorView.showRetry();
         g.k.a.e.e.s.f.c(this.owner.editorView, null, 1, null);
         g.k.a.e.e.s.f.b(this.owner.editorView, null, 1, null);
         g.k.a.e.e.s.f.a(this.owner.editorView, false, null, null, new DetachViewAction(this), 6, null);
         return Unit.INSTANCE;
      }

      public CloseCallback(FxFeatureViewImpl owner, Function0<Unit> callback) {
         super(0);
         this.owner = owner;
         this.callback = callback;
      }
   }
}
