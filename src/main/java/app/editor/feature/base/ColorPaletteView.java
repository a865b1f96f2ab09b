/*
 * Marker type for palette views, adding nothing to AnimatedHost.
 */
package app.editor.feature.base;

public abstract interface ColorPaletteView
  extends AnimatedHost
{}
