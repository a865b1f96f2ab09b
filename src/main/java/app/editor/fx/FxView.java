package app.editor.fx;

import app.editor.feature.base.AnimatedHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The fx tool view; adds open and close to AnimatedHost.
 */
public interface FxView extends AnimatedHost {
    void open(Function0<Unit> callback);

    void close(Function0<Unit> callback);
}
