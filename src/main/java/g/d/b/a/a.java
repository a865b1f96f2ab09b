package g.d.b.a;

import android.widget.TextView;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the string-building helper the code calls as g.d.b.a.a: each member does what the
 * Kotlin expression it stands for did. Only the called members.
 */
public final class a {

    /** A char then a number, e.g. '+' and 5 give "+5". */
    public static String a(char prefix, int value) {
        return prefix + String.valueOf(value);
    }

    /** view.text = param.title, the view checked under its name. */
    public static void a(TextView view, String name, AdjustableFilterParam param) {
        Intrinsics.checkNotNullExpressionValue(view, name);
        view.setText(param.getTitle());
    }
}
