/*
 * Lets the user reorder layers by dragging rows in a RecyclerView through ItemTouchHelper. While
 * the drag runs, onMove keeps the first source position and the latest target on the host's
 * LayersView and moves only the rows on screen. When the drag ends, clearView makes the single
 * real move in LayerManager's layer list and tells every other listener. It then resets the
 * positions and reattaches LayersView's listener. Swipes do nothing.
 */
package app.photo.canvas.state;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.layer.LayerListener;
import app.editor.layer.LayerManager;
import app.editor.layer.LayerMarker;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.v2.view.LayersView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class LayerItemTouchCallback extends ItemTouchHelper.SimpleCallback {

  /**
   * Its layersView holds the drag state (from, to, dragging, layerMarker, listener) that every
   * callback here reads and writes.
   */
  public final LayersViewHost host;

  public LayerItemTouchCallback(LayersViewHost host, int dragDirs, int swipeDirs) {
    super(dragDirs, swipeDirs);
    this.host = host;
  }

  @Override
  public boolean onMove(
          RecyclerView recyclerView,
          RecyclerView.ViewHolder viewHolder,
          RecyclerView.ViewHolder target
  ) {
    LayersView layersView = host.layersView;
    Integer from = layersView.getFrom();
    // from is set only on the first onMove of a drag; dragging row 0 past row 1 to row 2 keeps
    // from at 0 while to goes 1, then 2.
    layersView.setFrom(from != null ? from.intValue() : viewHolder.getAdapterPosition());
    host.layersView.setTo(target.getAdapterPosition());
    // Only the adapter rows move here; the layer list itself changes once, in clearView.
    host.layersView.notifyMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  @Override
  public void onSwiped(
          RecyclerView.ViewHolder viewHolder,
          int direction
  ) {
  }

  @Override
  public void onSelectedChanged(
          RecyclerView.ViewHolder viewHolder,
          int actionState
  ) {
    super.onSelectedChanged(viewHolder, actionState);

    // A null viewHolder at idle passes through untouched, and clearView puts the alpha back to 1.
    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
      host.layersView.dragging = true;
      if (viewHolder != null) {
        View itemView = viewHolder.itemView;
        if (itemView != null) {
          itemView.setAlpha(0.5f);
        }
      }
    }
  }

  @Override
  public void clearView(
          RecyclerView recyclerView,
          RecyclerView.ViewHolder viewHolder
  ) {
    super.clearView(recyclerView, viewHolder);
    host.layersView.dragging = false;
    View itemView = viewHolder.itemView;
    itemView.setAlpha(1.0f);

    LayersView layersView = host.layersView;
    LayerMarker layerMarker = layersView.layerMarker;
    // LayersView's own listener comes off before the move, so the onLayerMoved loop below skips
    // it.
    if (layerMarker != null) {
      ((LayerManager) layerMarker).removeListener(layersView.listener);
    }
    // areEqual compares the Integers by value, so a drag that ends where it started changes
    // nothing.
    if (host.layersView.getFrom() != null && host.layersView.getTo() != null &&
        !Intrinsics.areEqual(host.layersView.getFrom(), host.layersView.getTo())
    ) {
      LayersView movedView = host.layersView;
      LayerMarker marker = movedView.layerMarker;
      if (marker != null) {
        int from = movedView.getFrom();
        int to = host.layersView.getTo();
        LayerManager manager = (LayerManager) marker;
        // Move the layer and notify every listener about the new position
        Layer layer = manager.layers.remove(from);
        // Remove then insert: with [A, B, C], from 0 and to 2, removing gives [B, C] and inserting
        // at 2 gives [B, C, A], the order the rows already show.
        manager.layers.add(to, layer);
        Iterator<LayerListener> iterator = manager.listeners.iterator();
        while (iterator.hasNext()) {
          iterator.next().onLayerMoved(layer, from, to);
        }
      }
    }
    // Cleared so that the next drag's first onMove records a new source.
    host.layersView.setFrom(null);
    host.layersView.setTo(null);
    LayersView restoredView = host.layersView;
    LayerMarker restoredMarker = restoredView.layerMarker;
    // Put back only after the list and the other listeners are updated.
    if (restoredMarker != null) {
      ((LayerManager) restoredMarker).addListener(restoredView.listener);
    }
  }
}
