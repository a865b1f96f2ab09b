package app.editor.feature.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The Kotlin class header that the panels' Java files still carry (RotateFeatureView, CropFeatureView), kept as
 * source-only notes under this name: kotlinc skips a Java source class marked with kotlin.Metadata, and the tools'
 * Kotlin code must see these panels.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Metadata {
    int[] bv();

    String[] d1();

    String[] d2();

    int k();

    int[] mv();
}
