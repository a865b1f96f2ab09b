package e;

/** Kotlin's Result under its short name: b is its companion (a). */
public final class m_2 {
    public static final a b = new a();

    private m_2() {
    }

    public static final class a {
    }
}
