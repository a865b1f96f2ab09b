package g.d.b.a;

/**
 * The string-building helper the tools' slider labels and toString methods call by this name.
 */
public final class a {
    /** The sign before the number, e.g. '+' and 5 give "+5". */
    public static String a(char prefix, int value) {
        return prefix + String.valueOf(value);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
