/*
 * Size callback given to LipsFeature.addCommand. Invoking it clears isResizeInProgress, so the
 * slider can again write uncommitted size changes.
 */
package app.editor.lips;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SizeUpdateAction extends Lambda<Unit> implements Function0<Unit> {

    public final LipsFeature editor;

    public SizeUpdateAction(LipsFeature lipsFeature) {
        super(0);
        this.editor = lipsFeature;
    }

    @Override
    public Unit invoke() {
        editor.isResizeInProgress = false;
        return Unit.INSTANCE;
    }
}
