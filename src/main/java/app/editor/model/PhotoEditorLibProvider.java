/*
 * Stateless zero-argument factory, reached through its static instance, that returns a new
 * RecolorEngine bound to the PhotoEditorLib singleton on each invoke.
 */
package app.editor.model;

import app.photo.render.RecolorEngine;
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib;

public final class PhotoEditorLibProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final PhotoEditorLibProvider instance = new PhotoEditorLibProvider();

    public PhotoEditorLibProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new RecolorEngine(PhotoEditorLib.instance);
    }
}
