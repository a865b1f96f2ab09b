package app.outline;

/** The string building of the data classes' toString: begin with the class name and first field, finish with the last value and the closing text. */
public final class StringOutline {
    private StringOutline() {
    }

    public static StringBuilder begin(String start) {
        return new StringBuilder(start);
    }

    public static String finish(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
