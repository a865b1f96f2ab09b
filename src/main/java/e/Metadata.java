package e;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for kotlin.Metadata on the decompiled Java classes that carry it: the same elements as
 * a plain annotation, since the Kotlin compiler takes a class marked with kotlin.Metadata for a
 * compiled Kotlin class and does not see it in the sources.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Metadata {
    int[] bv() default {};

    String[] d1() default {};

    String[] d2() default {};

    int k() default 1;

    int[] mv() default {};

    String xs() default "";

    String pn() default "";

    int xi() default 0;
}
