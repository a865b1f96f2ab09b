/*
 * Holds one eagerly created shared instance in a static field and nothing else.
 */
package app.editor.filter;

public final class FilterInstances {
    public static final FilterInstances instance = new FilterInstances();
}
