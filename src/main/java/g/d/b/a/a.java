package g.d.b.a;

import android.widget.TextView;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import kotlin.jvm.internal.Intrinsics;

/**
 * The string-building helper the tools' slider labels and toString methods call by this name:
 * each member does what the Kotlin expression it stands for did.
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

    /** view.text = param.title, the view checked under its name. */
    public static void a(TextView view, String name, AdjustableFilterParam param) {
        Intrinsics.checkNotNullExpressionValue(view, name);
        view.setText(param.getTitle());
    }
}
