package app.photo.canvas.state;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface LayerMoveListener {}
