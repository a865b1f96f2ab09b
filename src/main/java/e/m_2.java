package e;

/**
 * Kotlin's Result under its short name: a() is its value, a picture or the failure that took its
 * place (a Throwable), and d(value) says whether it succeeded; b is its companion (a).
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

    public static boolean d(Object value) {
        return !(value instanceof Throwable);
    }

    public static final class a {
    }
}
