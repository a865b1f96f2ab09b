/*
 * Runs when a layer menu item is picked and passes the item's action to the editor presenter. It
 * reaches the LayerBuilder through the chain LayerItemConfigurer, TextStylesConfigurer,
 * LayerBuilder, and that builder's layer decides which presenter call is made.
 */
package editor.view;

import app.editor.presenter.EditorPresenter;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;

public final class SelectLayerAction
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function0 {
    public final LayerItemConfigurer parent;

    @Override
    public Object invoke() {
        LayerBuilder layerBuilder = this.parent.parent.parent;
        Layer layer = layerBuilder.layer;
        EditorPresenter editorPresenter = layerBuilder.fragment.getPresenter();
        // With a layer present, the presenter gets both the layer and the action; with none, it
        // gets only the action. In both cases the item's id string is turned into a LayerAction by
        // LayerAction.valueOf.
        if (layer != null) {
            LayerItemConfigurer configurer = this.parent;
            editorPresenter.selectLayerAction(configurer.parent.parent.layer, LayerAction.valueOf(configurer.item.getId()));
        } else {
            editorPresenter.selectLayerAction(LayerAction.valueOf(this.parent.item.getId()));
        }
        return kotlin.Unit.INSTANCE;
    }

    public SelectLayerAction(LayerItemConfigurer layerItemConfigurer) {
        super(0);
        this.parent = layerItemConfigurer;
    }
}
