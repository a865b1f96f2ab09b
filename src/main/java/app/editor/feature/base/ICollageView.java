/*
 * AnimatedHost that also takes a callback through postAction.
 */
package app.editor.feature.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ICollageView extends AnimatedHost {
    void postAction(Function0<Unit> action);
}
