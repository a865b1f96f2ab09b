package app.editor.filters;

import app.editor.feature.base.AnimatedHost;

/**
 * Adds no members and marks the filters panel as an AnimatedHost.
 */
public interface FiltersView extends AnimatedHost {
}
