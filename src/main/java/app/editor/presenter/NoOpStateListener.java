package app.editor.presenter;

import com.norrebex.gradient.photo.photoeditor.domain.EditorState;

import e.Unit;
import e.b0.b.Function1;
import e.b0.c.Intrinsics;
import e.b0.c.Lambda;

public final class NoOpStateListener extends Lambda implements Function1 {
    /**
     * Shared stateless instance, so one object serves every caller.
     */
    public static final NoOpStateListener instance = new NoOpStateListener();

    public NoOpStateListener() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-EditorState argument. The state is
        // otherwise unused.
        Intrinsics.c((EditorState) obj, "<anonymous parameter 0>");
        return Unit.a;
    }
}
