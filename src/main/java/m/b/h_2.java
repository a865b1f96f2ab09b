package m.b;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** kotlinx.coroutines' CancellableContinuationImpl under its short name: i() initCancellability, a() resumeWith, g() getResult. */
public class h_2<T> extends CancellableContinuationImpl<T> {
    public h_2(Continuation<? super T> delegate, int resumeMode) {
        super(delegate, resumeMode);
    }

    public void i() {
        initCancellability();
    }

    public void a(Object result) {
        resumeWith(result);
    }

    public Object g() {
        return getResult();
    }
}
