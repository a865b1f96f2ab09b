/*
 * Holds a suspended process call between resumptions: the value it is resumed with, an int label
 * and two saved objects. On resume it records the value, sets the label's sign bit and re-enters
 * the suspending function with itself, passing null for the operation and the input.
 */
package app.photo.pipeline.operation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Continuation state of the suspending process of an operation with input. */
@DebugMetadata(c = "com.norrebex.gradient.photo.photoeditor.v2.backend.pipeline.OperationWithInputKt", f = "OperationWithInput.kt", l = {8, 10}, m = "process")
public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;

    public ProcessContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return g.k.a.e.e.s.f.a((InputOperation) null, (Object) null, (Continuation) this);
    }
}
