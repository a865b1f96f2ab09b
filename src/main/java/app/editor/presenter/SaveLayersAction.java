/*
 * A no-argument Kotlin function that reads the layers, transformations and meta from its owner's
 * binding.editorState at invoke time. It wraps them in a new RestoreLayersCoroutine and passes
 * that to s0.a, together with the owner's scope and the unconfinedContext of the owner's
 * DispatcherHolder.
 */
package app.editor.presenter;

import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;

import app.billing.DispatcherHolder;

import e.a.a.a.x0.m.s0;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveLayersAction extends Lambda implements Function0 {
    public final AspectRatioCallback owner;

    public SaveLayersAction(AspectRatioCallback combineResult$) {
        super(0);
        this.owner = combineResult$;
    }

    @Override
    public Object invoke() {
        // All three references are taken here, once, when invoke runs, before s0.a is called, so
        // RestoreLayersCoroutine gets the values editorState returns at this moment.
        List<EditorLayer> layers = this.owner.binding.editorState.getLayers();
        Map<String, LayerTransformation> transformations = this.owner.binding.editorState.getTransformations();
        Map<String, Map<String, Map<String, String>>> meta = this.owner.binding.editorState.getMeta();

        AspectRatioCallback combineResult$ = this.owner;
        s0.a(
                combineResult$.getScope(),
                ((DispatcherHolder) combineResult$.binding.dependencies.dispatchers).unconfinedContext,
                null,
                new RestoreLayersCoroutine(this, layers, transformations, meta),
                2,
                null
        );
        return Unit.INSTANCE;
    }
}
