package e.b0.c;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The name the first commit's Java files call Kotlin's function reference by
 * (kotlin.jvm.internal.FunctionReferenceImpl): b_4 is the bound receiver, the feature whose member
 * the reference calls.
 */
public class h_2 extends FunctionReferenceImpl {
    public final Object b_4;

    public h_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.b_4 = receiver;
    }
}
