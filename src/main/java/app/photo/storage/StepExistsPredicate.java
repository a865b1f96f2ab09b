/*
 * A one-argument function bound to one EditorState. It takes a step id and answers whether no step
 * in that state carries it, by scanning the state's step list on each call.
 */
package app.photo.storage;

import com.norrebex.gradient.photo.photoeditor.domain.EditorState;
import com.norrebex.gradient.photo.photoeditor.domain.EditorStep;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class StepExistsPredicate extends kotlin.jvm.internal.Lambda implements Function1 {

    public final EditorState editorState;

    // true when no step of the state carries the given id
    @Override
    public Object invoke(Object obj) {
        // The argument must be a String; any other type fails this cast with ClassCastException
        // before the null check runs.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "stepId");
        List<EditorStep> steps = this.editorState.getSteps();
        boolean found = false;
        // An empty step list skips the loop, so found stays false and the result is true.
        if (!(steps instanceof Collection) || !steps.isEmpty()) {
            Iterator<EditorStep> it = steps.iterator();
            while (it.hasNext()) {
                // The loop stops at the first match; a step whose id is null never matches,
                // because the argument is non-null.
                if (Intrinsics.areEqual((Object) it.next().getStepId(), (Object) str)) {
                    found = true;
                    break;
                }
            }
        }
        return Boolean.valueOf(!found);
    }

    public StepExistsPredicate(EditorState editorState) {
        // Arity 1, matching invoke's single argument.
        super(1);
        this.editorState = editorState;
    }
}
