/*
 * One-argument callback that accepts an EditorState and does nothing but return Unit; the shared
 * static instance serves wherever a do-nothing listener is needed.
 */
package app.editor.presenter;

import com.norrebex.gradient.photo.photoeditor.domain.EditorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpStateListener extends Lambda implements Function1 {
    public static final NoOpStateListener instance = new NoOpStateListener();

    public NoOpStateListener() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws for any argument that is not an EditorState, and the check throws on
        // null.
        Intrinsics.checkNotNullParameter((EditorState) obj, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}
