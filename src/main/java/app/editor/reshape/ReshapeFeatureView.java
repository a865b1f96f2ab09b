package app.editor.reshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.res.string.ColorRes;
import app.res.string.DrawableRes;
import app.res.string.Layouts;
import app.res.string.StringIds;
import app.res.string.ViewIds;
import app.editor.feature.base.FeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;
import com.norrebex.gradient.photo.editor.feature.reshape.ReshapeControlView;
import com.norrebex.gradient.photo.editor.view.UndoRedoView;
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import e.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(bv = {1, 0, 3}, d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\u000b\n\u0002\b\u0007\u0018\u00002\u00020\u00012\u00020\u0002B-\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u00a2\u0006\u0002\u0010\rJ\u0016\u0010\u0017\u001a\u00020\u00182\f\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u00180\u001aH\u0016J\u0016\u0010\u001b\u001a\u00020\u00182\f\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u00180\u001aH\u0016J\b\u0010\u001c\u001a\u00020\u001dH\u0016J\b\u0010\u001e\u001a\u00020\u001dH\u0016J\b\u0010\u001f\u001a\u00020\u001dH\u0016J\u0016\u0010 \u001a\u00020\u00182\f\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u00180\u001aH\u0016J\b\u0010!\u001a\u00020\u0018H\u0002J\u001c\u0010\"\u001a\u00020\u00182\u0012\u0010\u0019\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u00180#H\u0002J\b\u0010$\u001a\u00020\u0018H\u0002J\b\u0010%\u001a\u00020\u0018H\u0016J\b\u0010&\u001a\u00020\u0018H\u0016J\b\u0010'\u001a\u00020\u0018H\u0002J\b\u0010(\u001a\u00020\u0018H\u0002J\u001c\u0010)\u001a\u00020\u00182\u0012\u0010\u0019\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u00180#H\u0016J\b\u0010*\u001a\u00020\u0018H\u0002J\b\u0010+\u001a\u00020\u0018H\u0002J\u0010\u0010,\u001a\u00020\u00182\u0006\u0010-\u001a\u00020.H\u0016J\u0010\u0010/\u001a\u00020\u00182\u0006\u0010-\u001a\u00020.H\u0016J\u0012\u00100\u001a\u00020\u00182\b\u00101\u001a\u0004\u0018\u00010\fH\u0016J\u0018\u00102\u001a\u00020\u00182\u0006\u00103\u001a\u00020\u000f2\u0006\u00104\u001a\u00020\u000fH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000e\u001a\u00020\u000f8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0010\u0010\u0011R\u0014\u0010\u0012\u001a\u00020\u000f8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0013\u0010\u0011R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0014\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0015\u001a\u00020\u000f8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0016\u0010\u0011R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u00065", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/reshape/ReshapeFeatureView;",
        "Lcom/norrebex/gradient/photo/editor/feature/base/FeatureView;",
        "Lcom/norrebex/gradient/photo/editor/feature/reshape/IReshapeView;", "reshapeFeature",
        "Lcom/norrebex/gradient/photo/editor/feature/reshape/ReshapeFeature;", "context",
        "Landroid/content/Context;", "toolModel", "Lcom/norrebex/gradient/photo/editor/model/ToolModel;",
        "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "originalBitmap",
        "Landroid/graphics/Bitmap;",
        "(Lcom/norrebex/gradient/photo/editor/feature/reshape/ReshapeFeature;Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/model/ToolModel;Lcom/norrebex/gradient/photo/editor/view/EditorView;Landroid/graphics/Bitmap;)V",
        "horizontalMargin", "", "getHorizontalMargin", "()I", "layoutId", "getLayoutId", "previewBitmap",
        "toolContainerId", "getToolContainerId", "apply", "", "callback", "Lkotlin/Function0;", "close", "currentScale",
        "", "currentTranslateX", "currentTranslateY", "open", "prepareCenterControlView", "preparePreviewImage",
        "Lkotlin/Function1;", "prepareReshapeControlView", "resetCenterControl", "resetSlider", "setupButtons",
        "setupCenterControlView", "setupPreviewImage", "setupReshapeControlView", "setupUndoRedo", "showBloatReshape",
        "isShow", "", "showLoader", "updateImage", "bitmap", "updateUndoRedo", "undoCount", "redoCount",
        "editor_release"}, k = 1, mv = {1, 4, 0})
public final class ReshapeFeatureView extends FeatureView implements ReshapeView {
   public Bitmap previewBitmap;
   public final Context context;
   public final Bitmap originalBitmap;
   public final ReshapeFeature reshapeFeature;

   public void setProgressVisible(boolean visible) {
      ConstraintLayout progressBar = (ConstraintLayout)this.getView().findViewById(ViewIds.reshapeProgressBar);
      progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
   }

   public void setCenterControlVisible(boolean visible) {
      CenterControlView centerControlView = (CenterControlView)this.getView().findViewById(ViewIds.reshapeCenterControlView);
      centerControlView.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   public void updateUndoRedo(int undoCount, int redoCount) {
      UndoRedoView undoRedoView = (UndoRedoView)this.getView().findViewById(ViewIds.reshapeUndoRedo);
      undoRedoView.setUndoCount(undoCount);
      undoRedoView.setRedoCount(redoCount);
   }

   @Override
   public int getHorizontalMargin() {
      return 0;
   }

   @Override
   public int getLayoutId() {
      return Layouts.layout_reshape_tool;
   }

   @Override
   public int getToolContainerId() {
      return ViewIds.reshapeToolContainer;
   }

   public float currentScale() {
      ReshapeControlView reshapeControlView = (ReshapeControlView)this.getView().findViewById(ViewIds.reshapeControlView);
      return reshapeControlView.getScaleFactor();
   }

   @Override
   public void show(final Function0<Unit> callback) {
      this.previewBitmap = null;
      super.show(callback);
   }

   public void applyWithoutReset(Function0<Unit> callback) {
      super.show(callback);
   }

   public final void preparePreviewImage(final Function1<? super Bitmap, Unit> callback) {
      Rect originalImageBounds = this.calcImageBounds(this.originalBitmap);
      Bitmap bitmap;
      if (1.5 * (double)originalImageBounds.width() > (double)this.originalBitmap.getWidth()) {
         bitmap = this.originalBitmap;
      } else {
         bitmap = Bitmap.createScaledBitmap(this.originalBitmap, (int)Math.min(0.5 * 3.0 * (double)originalImageBounds.width(), (double)this.originalBitmap.getWidth() / 1.5), (int)Math.min(0.5 * 3.0 * (double)originalImageBounds.height(), (double)this.originalBitmap.getHeight() / 1.5), false);
      }

      Bitmap preparedBitmap = bitmap;
      this.previewBitmap = preparedBitmap;
      ImageView originalView = (ImageView)this.getView().findViewById(ViewIds.originalView);
      originalView.setImageBitmap(preparedBitmap);
      callback.invoke(preparedBitmap);
   }

   public void setOriginalBitmap(Bitmap value) {
      ImageView originalView = (ImageView)this.getView().findViewById(ViewIds.originalView);
      originalView.setImageBitmap(value);
   }

   public void preparePreviewWhenLaidOut(final Function1<? super Bitmap, Unit> callback) {
      if (this.getView().isLaidOut()) {
         this.preparePreviewImage(callback);
      } else {
         this.getView().post(new Runnable() {
            public final void run() {
               ReshapeFeatureView.this.preparePreviewImage(callback);
            }
         });
      }
   }

   @Override
   public void hide(final Function0<Unit> callback) {
      final class SetupControlsAction extends Lambda<Unit> implements Function0<Unit> {
         SetupControlsAction() {
            super(0);
         }

         @Override
         public Unit invoke() {
            callback.invoke();
            ImageView originalView = (ImageView)ReshapeFeatureView.this.getView().findViewById(ViewIds.originalView);
            originalView.setImageBitmap(ReshapeFeatureView.this.originalBitmap);
            final ReshapeFeatureView reshapeTarget = ReshapeFeatureView.this;
            if (reshapeTarget.getView().isLaidOut()) {
               reshapeTarget.prepareReshapeControlView();
            } else {
               reshapeTarget.getView().post(new Runnable() {
                  public final void run() {
                     reshapeTarget.prepareReshapeControlView();
                  }
               });
            }

            final ReshapeFeatureView centerTarget = ReshapeFeatureView.this;
            if (centerTarget.getView().isLaidOut()) {
               centerTarget.prepareCenterControlView();
            } else {
               centerTarget.getView().post(new Runnable() {
                  public final void run() {
                     centerTarget.prepareCenterControlView();
                  }
               });
            }

            final ReshapeFeatureView buttonsTarget = ReshapeFeatureView.this;
            TextView label = (TextView)buttonsTarget.getView().findViewById(ViewIds.reshapeFormBtn).findViewById(ViewIds.text);
            label.setText((CharSequence)buttonsTarget.context.getString(StringIds.label_beauty_tool_form));
            label = (TextView)buttonsTarget.getView().findViewById(ViewIds.reshapeDetailBtn).findViewById(ViewIds.text);
            label.setText((CharSequence)buttonsTarget.context.getString(StringIds.label_beauty_tool_details));
            label = (TextView)buttonsTarget.getView().findViewById(ViewIds.reshapeRestoreBtn).findViewById(ViewIds.text);
            label.setText((CharSequence)buttonsTarget.context.getString(StringIds.label_beauty_tool_restore));
            ImageView icon = (ImageView)buttonsTarget.getView().findViewById(ViewIds.reshapeFormBtn).findViewById(ViewIds.icon);
            icon.setImageDrawable(ContextCompat.getDrawable(buttonsTarget.context, DrawableRes.ic_reshape_form));
            icon = (ImageView)buttonsTarget.getView().findViewById(ViewIds.reshapeDetailBtn).findViewById(ViewIds.icon);
            icon.setImageDrawable(ContextCompat.getDrawable(buttonsTarget.context, DrawableRes.ic_reshape_details));
            icon = (ImageView)buttonsTarget.getView().findViewById(ViewIds.reshapeRestoreBtn).findViewById(ViewIds.icon);
            icon.setImageDrawable(ContextCompat.getDrawable(buttonsTarget.context, DrawableRes.ic_reshape_restore));
            icon = (ImageView)buttonsTarget.getView().findViewById(ViewIds.reshapeFormBtn).findViewById(ViewIds.icon);
            Drawable drawable = icon.getDrawable();
            drawable.setTint(g.k.a.e.e.s.f.b(buttonsTarget.context, ColorRes.colorAccent));
            buttonsTarget.getView().findViewById(ViewIds.reshapeFormBtn).setOnClickListener(new ReshapeFormClickListener(buttonsTarget));
            buttonsTarget.getView().findViewById(ViewIds.reshapeDetailBtn).setOnClickListener(new ReshapeDetailsClickListener(buttonsTarget));
            buttonsTarget.getView().findViewById(ViewIds.reshapeRestoreBtn).setOnClickListener(new ReshapeRestoreClickListener(buttonsTarget));
            final ReshapeFeatureView historyTarget = ReshapeFeatureView.this;
            ((ConstraintLayout)((UndoRedoView)historyTarget.getView().findViewById(ViewIds.reshapeUndoRedo)).findCachedViewById(ViewIds.undo)).setOnClickListener(new HistoryUndoClickListener(historyTarget));
            ((ConstraintLayout)((UndoRedoView)historyTarget.getView().findViewById(ViewIds.reshapeUndoRedo)).findCachedViewById(ViewIds.redo)).setOnClickListener(new HistoryRedoClickListener(historyTarget));
            return Unit.INSTANCE;
         }
      }

      super.hide(new SetupControlsAction());
   }

   public final void prepareReshapeControlView() {
      Bitmap bitmap = this.previewBitmap;
      g.k.a.e.e.s.f.d(bitmap);
      Rect imageBounds = this.calcImageBounds(bitmap);
      ImageView originalView = (ImageView)this.getView().findViewById(ViewIds.originalView);
      originalView.setScaleType(ImageView.ScaleType.MATRIX);
      originalView = (ImageView)this.getView().findViewById(ViewIds.originalView);
      ReshapeControlView reshapeControlView = (ReshapeControlView)this.getView().findViewById(ViewIds.reshapeControlView);
      Bitmap preview = this.previewBitmap;
      int width = preview.getWidth();
      preview = this.previewBitmap;
      int height = preview.getHeight();
      originalView.setImageMatrix(reshapeControlView.createImageMatrix(imageBounds, width, height));
      ((ReshapeControlView)this.getView().findViewById(ViewIds.reshapeControlView)).setOnPositionChangeListener(new Function1() {
         public Object invoke(Object value) {
            this.invoke((PointF)value);
            return Unit.INSTANCE;
         }

         public final void invoke(PointF it) {
            ReshapeFeatureView.this.reshapeFeature.onPositionChanged(it);
         }
      });
      ((ReshapeControlView)this.getView().findViewById(ViewIds.reshapeControlView)).setOnTouchEndListener(new Function0() {
         public Object invoke() {
            ReshapeFeature feature = ReshapeFeatureView.this.reshapeFeature;
            feature.oldPoint = (PointF)null;
            return Unit.INSTANCE;
         }
      });
      ((ReshapeControlView)this.getView().findViewById(ViewIds.reshapeControlView)).setOnScaleListener(new Function1() {
         public Object invoke(Object value) {
            this.invoke((Matrix)value);
            return Unit.INSTANCE;
         }

         public final void invoke(Matrix it) {
            ImageView originalView = (ImageView)ReshapeFeatureView.this.getView().findViewById(ViewIds.originalView);
            originalView.setImageMatrix(it);
         }
      });
   }

   public final void prepareCenterControlView() {
      Bitmap bitmap = this.previewBitmap;
      g.k.a.e.e.s.f.d(bitmap);
      Rect imageBounds = this.calcImageBounds(bitmap);
      ((CenterControlView)this.getView().findViewById(ViewIds.reshapeCenterControlView)).setImageRect(imageBounds);
      ((CenterControlView)this.getView().findViewById(ViewIds.reshapeCenterControlView)).setOnPositionChangeListener(new Function1() {
         public Object invoke(Object value) {
            this.invoke((PointF)value);
            return Unit.INSTANCE;
         }

         public final void invoke(PointF it) {
            ReshapeFeatureView.this.reshapeFeature.onCenterPositionChanged(it);
         }
      });
      ((CenterControlView)this.getView().findViewById(ViewIds.reshapeCenterControlView)).setOnScaleChangedListener(new Function1() {
         public Object invoke(Object value) {
            this.invoke(((Number)value).floatValue());
            return Unit.INSTANCE;
         }

         public final void invoke(float it) {
            ReshapeFeature feature = ReshapeFeatureView.this.reshapeFeature;
            feature.getScript().setInput(feature.previewInput);
            ReshapeView featureView = feature.view;
            ((ReshapeFeatureView)featureView).resetCenterControl();
            float radius;
            if (feature.resultBitmap.getWidth() < feature.resultBitmap.getHeight()) {
               radius = 2.0F * it * (float)feature.resultBitmap.getWidth();
            } else {
               radius = 2.0F * it * (float)feature.resultBitmap.getHeight();
            }

            feature.getScript().setRadius(radius);
         }
      });
      CenterControlView centerControlView = (CenterControlView)this.getView().findViewById(ViewIds.reshapeCenterControlView);
      PointF center = new PointF(0.5F, 0.5F);
      centerControlView.setCenterPosition(center, true);
      ((CenterControlView)this.getView().findViewById(ViewIds.reshapeCenterControlView)).setMode(CenterControlView.Mode.SCALE);
   }

   public void resetCenterControl() {

   }

   public ReshapeFeatureView(ReshapeFeature reshapeFeature, Context context, ToolModel toolModel, EditorView editorView, Bitmap originalBitmap) {
      super(context, editorView, toolModel.getTitle(), toolModel.getIcon());
      this.reshapeFeature = reshapeFeature;
      this.context = context;
      this.originalBitmap = originalBitmap;
   }
}
