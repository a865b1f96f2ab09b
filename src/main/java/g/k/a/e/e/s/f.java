package g.k.a.e.e.s;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/** The merged small helpers of the Kotlin stdlib under their short name; each hands on to the library. */
public final class f {
    private f() {
    }

    /** The continuation, intercepted by its dispatcher. */
    public static <T> Continuation<T> a(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** value coerced into the range. */
    public static float a(e.e0.a range, float value) {
        return RangesKt.coerceIn(value, range.start, range.end);
    }

    /** Checks that the value is not null. */
    public static void d(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
