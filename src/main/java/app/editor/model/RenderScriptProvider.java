/*
 * Zero-argument factory that builds a RenderScriptProcessor, pairing the PhotoEditorLib singleton
 * with a RenderScript context created from the host's Android context.
 */
package app.editor.model;

import android.content.Context;
import android.renderscript.RenderScript;

import app.photo.render.RenderScriptProcessor;
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib;

public final class RenderScriptProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AppConfigHolder host;

    public RenderScriptProvider(AppConfigHolder host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        Context context = this.host.getContext();
        // Fails fast on a null context before RenderScript.create receives it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Each invoke creates a separate RenderScript context, so repeated invokes yield
        // independent contexts.
        return new RenderScriptProcessor(
                PhotoEditorLib.instance,
                RenderScript.create(context)
        );
    }
}
