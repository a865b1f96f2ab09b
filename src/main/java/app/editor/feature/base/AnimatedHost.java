/*
 * Contract for views that take a callback with each hide and each show request.
 */
package app.editor.feature.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AnimatedHost {
    void hide(Function0<Unit> action);

    void show(Function0<Unit> action);
}
