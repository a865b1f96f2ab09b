package app.editor.filters;

import app.editor.feature.base.AnimatedHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Marks the filters panel as an AnimatedHost; its open and close bring it in and take it away,
 * which hide and show (the AnimatedHost names) do too.
 */
public interface FiltersView extends AnimatedHost {
    void open(Function0<Unit> callback);

    void close(Function0<Unit> callback);

    @Override
    default void hide(Function0<Unit> action) {
        open(action);
    }

    @Override
    default void show(Function0<Unit> action) {
        close(action);
    }
}
