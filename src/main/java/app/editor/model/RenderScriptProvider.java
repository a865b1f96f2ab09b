package app.editor.model;

import android.content.Context;
import android.renderscript.RenderScript;

import app.photo.render.RenderScriptProcessor;
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib;

public final class RenderScriptProvider extends e.b0.c.j implements e.b0.b.a {
    public final AppConfigHolder host;

    public RenderScriptProvider(AppConfigHolder host) {
        super(0);
        this.host = host;
    }

    /**
     * Each call builds a new RenderScriptProcessor with its own freshly created RenderScript
     * context, so repeated calls do not share one.
     */
    @Override
    public Object invoke() {
        Context context = this.host.getContext();
        e.b0.c.i_2.c(context, "context");
        return new RenderScriptProcessor(
                PhotoEditorLib.instance,
                RenderScript.create(context)
        );
    }
}
