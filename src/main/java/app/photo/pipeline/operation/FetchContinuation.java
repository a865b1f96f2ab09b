/*
 * Holds a suspended fetch between resumptions: the value it is resumed with, an int label and one
 * saved object. On resume it stores that value and sets label's sign bit, then calls back into the
 * suspending function with itself.
 */
package app.photo.pipeline.operation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Continuation state of the suspending fetch of an operation. */
@DebugMetadata(c = "com.norrebex.gradient.photo.photoeditor.v2.backend.pipeline.OperationKt", f = "Operation.kt", l = {13}, m = "fetch")
public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;

    public FetchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return g.k.a.e.e.s.f.a((Operation) null, (Continuation) this);
    }
}
