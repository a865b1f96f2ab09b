/*
 * Drives a tool panel whose view is built on open and animated away or back, running as a
 * coroutine scope on the main context of the injected dispatcher holder. Opening creates the view
 * through createView and hides it. Closing, cancelling and applying each let the subclass reset
 * its colour first, then show the view and restore the editor controls; apply also commits the
 * changes. Applying the feature goes through doIfSubscribed and ends by applying the panel and
 * passing the subclass's result on.
 */
package app.editor.feature.base;

import app.billing.commands.CommandTag;
import app.billing.DispatcherHolder;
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
    // The cast needs the injected FeatureMarker to be a DispatcherHolder, or every call throws
    // ClassCastException.
    return ((DispatcherHolder) dispatchersProvider).mainContext.plus(s0.a((Job) null, 1));
  }
  
  /**
   * Set only by open. Close and apply dereference it, so they need open to have run first.
   */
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
    // Everything after resetColor runs inside its callback. A subclass that never invokes it
    // leaves the view hidden and the caller's callback unrun.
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

  // closes as Cancel does
  @Override
  public void forceClose(Function0<Unit> callback)
  {
    close(callback);
  }
  
  @Override
  public void apply(final Function0<Unit> callback)
  {
    resetColor(new Function0<Unit>()
    {
      public Unit invoke() {
        getView().show(new Function0<Unit>() {
          public Unit invoke() {
            editorView.restoreControls();
            // Changes are committed only after the controls are restored, and only on this path,
            // not on close.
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
    doIfSubscribed(subscriptionsManager, new Function0<Unit>() {
      public Unit invoke() {
        editorView.hideLayerList();
        // The palette closes (apply) as the tool hands its result on.
        applyColor((id, result) -> { apply(NoOpAction.INSTANCE); return callback.invoke(id, result); });
        return Unit.INSTANCE;
      }
    });
  }
  
  public abstract void applyColor(Function2<? super String, ? super FeatureResult, Unit> paramFunction2);
  
  public abstract void onColorSelected(ColorModel paramColorModel);
}
