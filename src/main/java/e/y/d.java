package e.y;

import kotlin.coroutines.Continuation;

/** Kotlin's Continuation under its short name, as RenderScriptProcessor's suspending members take it. */
public interface d<T> extends Continuation<T> {
}
