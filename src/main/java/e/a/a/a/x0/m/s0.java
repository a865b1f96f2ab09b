package e.a.a.a.x0.m;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The name the first commit's Java files call kotlinx.coroutines' launch by: a(scope, context,
 * start, block, mask, marker) is launch with its defaults, the mask's bit 1 for the context and bit 2
 * for the start.
 */
public final class s0 {
    private s0() {
    }

    public static Job a(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                        Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object marker) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }

    /** Job(parent) with its default (mask bit 1: no parent). */
    public static Job a(Job parent, int mask) {
        return kotlinx.coroutines.JobKt.Job((mask & 1) != 0 ? null : parent);
    }
}
