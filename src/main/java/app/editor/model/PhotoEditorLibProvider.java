package app.editor.model;

import app.photo.render.RecolorEngine;
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib;

public final class PhotoEditorLibProvider extends e.b0.c.j implements e.b0.b.a {
    public static final PhotoEditorLibProvider instance = new PhotoEditorLibProvider();

    public PhotoEditorLibProvider() {
        super(0);
    }

    /**
     * Each call wraps the same PhotoEditorLib.instance in a new RecolorEngine.
     */
    @Override
    public Object invoke() {
        return new RecolorEngine(PhotoEditorLib.instance);
    }
}
