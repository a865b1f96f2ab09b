/*
 * Receives an array of detected faces and resumes the waiting coroutine continuation with it,
 * skipping the resume once the continuation is no longer active.
 */
package app.landmarks;

import com.norrebex.gradient.photo.api.landmarks.domain.Face;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CancellableContinuation;

public final class FacesCallback extends Lambda implements Function1 {
    public final CancellableContinuation $presenter;

    public FacesCallback(CancellableContinuation presenter) {
        super(1);
        this.$presenter = presenter;
    }

    @Override
    public Object invoke(Object rawFaces) {
        // The cast throws ClassCastException for anything but a Face array, and a null array fails
        // the null check.
        Face[] faces = (Face[]) rawFaces;
        Intrinsics.checkNotNullParameter(faces, "result");
        // Resume only while the continuation is still waiting for a result.
        if (this.$presenter.isActive()) {
            this.$presenter.resumeWith(faces);
        }
        return Unit.INSTANCE;
    }
}
