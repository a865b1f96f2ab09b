package app.editor.feature.base;

import app.billing.commands.CommandTag;
import app.core.dispatchers.DefaultDispatchersProvider;
import app.core.services.FeatureMarker;
import app.editor.model.EditorModule;
import app.editor.model.ToolType;
import editor.view.EditorView;
import app.editor.view.adapters.ColorModel;
import e.a.a.a.x0.m.s0;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

@Metadata(bv = {1, 0, 3}, d1 = {"\0b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u00032\u00020\u0004B-\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\u0006\u0010\r\u001a\u00020\u000e\u00a2\u0006\u0002\u0010\u000fJ\u0016\u0010\u001a\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\u0016\u0010\u001e\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\"\u0010\u001f\u001a\u00020\u001b2\u0018\u0010\u001c\u001a\u0014\u0012\u0004\u0012\u00020!\u0012\u0004\u0012\u00020\"\u0012\u0004\u0012\u00020\u001b0 H\u0016J\"\u0010#\u001a\u00020\u001b2\u0018\u0010\u001c\u001a\u0014\u0012\u0004\u0012\u00020!\u0012\u0004\u0012\u00020\"\u0012\u0004\u0012\u00020\u001b0 H\u0016J\u0016\u0010$\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\u0016\u0010%\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\r\u0010&\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u0016J\u0010\u0010'\u001a\u00020\u001b2\u0006\u0010(\u001a\u00020)H&J\u0016\u0010*\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\u0016\u0010+\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH&R\u0014\u0010\u0010\u001a\u00020\u00118VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0012\u0010\u0013R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\u0014\u001a\u00028\0X\u0080.\u00a2\u0006\u0010\n\u0002\u0010\u0019\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018\u00a8\u0006,"}, d2 = {"Lcom/norrebex/gradient/photo/editor/feature/base/ColorPaletteFeature;", "V", "Lcom/norrebex/gradient/photo/editor/feature/base/ColorPaletteView;", "Lcom/norrebex/gradient/photo/editor/feature/base/ToolFeature;", "Lkotlinx/coroutines/CoroutineScope;", "tool", "Lcom/norrebex/gradient/photo/editor/model/Tools;", "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "router", "Lcom/norrebex/gradient/photo/editor/model/EditorRouter;", "subscriptionsManager", "Lcom/norrebex/gradient/photo/android/core/model/SubscriptionsManager;", "dispatchersProvider", "Lcom/norrebex/gradient/photo/core/model/DispatchersProvider;", "(Lcom/norrebex/gradient/photo/editor/model/Tools;Lcom/norrebex/gradient/photo/editor/view/EditorView;Lcom/norrebex/gradient/photo/editor/model/EditorRouter;Lcom/norrebex/gradient/photo/android/core/model/SubscriptionsManager;Lcom/norrebex/gradient/photo/core/model/DispatchersProvider;)V", "coroutineContext", "Lkotlin/coroutines/CoroutineContext;", "getCoroutineContext", "()Lkotlin/coroutines/CoroutineContext;", "view", "getView$editor_release", "()Lcom/norrebex/gradient/photo/editor/feature/base/ColorPaletteView;", "setView$editor_release", "(Lcom/norrebex/gradient/photo/editor/feature/base/ColorPaletteView;)V", "Lcom/norrebex/gradient/photo/editor/feature/base/ColorPaletteView;", "apply", "", "callback", "Lkotlin/Function0;", "applyColor", "applyFeature", "Lkotlin/Function2;", "", "Lcom/norrebex/gradient/photo/editor/feature/base/FeatureResult;", "applyFeatureColor", "close", "forceClose", "getView", "onColorSelected", "color", "Lcom/norrebex/gradient/photo/editor/view/adapters/ColorModel;", "open", "resetColor", "editor_release"}, k = 1, mv = {1, 4, 0})
public abstract class ColorPaletteFeature<V extends ColorPaletteView>
  extends BaseToolPresenter
  implements CoroutineScope
{
  public final EditorView editorView;
  public final CommandTag subscriptionsManager;
  public final FeatureMarker dispatchersProvider;
  
  public ColorPaletteFeature(ToolType paramTools, EditorView paramEditorView, EditorModule paramEditorModule, CommandTag paramSubscriptionsManager, FeatureMarker paramDispatchersProvider)
  {
    super(paramEditorModule, paramTools);
    editorView = paramEditorView;
    subscriptionsManager = paramSubscriptionsManager;
    dispatchersProvider = paramDispatchersProvider;
  }

  // provider's context combined with a new job
  @Override
  public CoroutineContext getCoroutineContext() {
    return ((DefaultDispatchersProvider) dispatchersProvider).coroutineContext.plus(s0.a((Job) null, 1));
  }
  
  public V view;
  
  public final V getView()
  {
    V view = this.view;
    return view;
  }
  
  @Override
  public void open(final Function0<Unit> callback)
  {
    view = createView();
    V view = this.view;
    view.hide(callback);
  }
  
  public abstract V createView();
  
  @Override
  public void close(final Function0<Unit> callback)
  {
    resetColor(new Function0<Unit>()
    {
      public Unit invoke() {
        getView().show(new Function0<Unit>() {
          public Unit invoke() {
            editorView.restoreControls();
            callback.invoke();
            return Unit.INSTANCE;
          }
        });
        return Unit.INSTANCE;
      }
    });
  }
  
  public abstract void resetColor(Function0<Unit> paramFunction0);
  
  @Override
  public void apply(final Function0<Unit> callback)
  {
    resetColor(new Function0<Unit>()
    {
      public Unit invoke() {
        getView().show(new Function0<Unit>() {
          public Unit invoke() {
            editorView.restoreControls();
            editorView.applyChanges();
            callback.invoke();
            return Unit.INSTANCE;
          }
        });
        return Unit.INSTANCE;
      }
    });
  }
  
  @Override
  public void applyFeature(final Function2<? super String, ? super FeatureResult, Unit> callback)
  {
    runWithSubscription(subscriptionsManager, new Function0<Unit>() {
      public Unit invoke() {
        editorView.hideLayerList();
        applyColor(callback);
        return Unit.INSTANCE;
      }
    });
  }
  
  public abstract void applyColor(Function2<? super String, ? super FeatureResult, Unit> paramFunction2);
  
  public abstract void onColorSelected(ColorModel paramColorModel);
}
