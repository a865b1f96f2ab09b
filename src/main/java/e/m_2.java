package e;

/**
 * Kotlin's Result under its short name: a() is the value of one made here (the picture a tool was
 * handed), a(boxed) that of a Kotlin Result, d(value) says whether it succeeded; b is its companion (a).
 */
public final class m_2<T> {
    public static final a b = new a();

    private final Object value;

    public m_2(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }

    public static final class a {
    }

    /**
     * The raw value of a boxed Result, as the Java handlers take it (Result's unbox-impl, a name
     * Java cannot write): the success value, or the failure.
     */
    public static Object a(Object boxed) {
        try {
            return boxed.getClass().getMethod("unbox-impl").invoke(boxed);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Result.isSuccess of a raw value. */
    public static boolean d(Object value) {
        return !(value instanceof kotlin.Result.Failure);
    }
}
