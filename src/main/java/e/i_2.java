package e;

/**
 * Stand-in for Kotlin's metadata annotation under the name two Java panels give it; it keeps the
 * classes' first names (d2) and nothing reads it.
 */
public @interface i_2 {
    int[] bv() default {};

    String[] d1() default {};

    String[] d2() default {};

    int k() default 1;

    int[] mv() default {};
}
