package app.photo.render.layer;

/**
 * Declares no members; LayerRendererFactory returns instances.
 */
public interface LayerRenderer {

}
