package app.editor.model;

import app.asset.model.StickerRepository;

public final class EditorPipelineProvider extends e.b0.c.j implements e.b0.b.a {
    public final AppConfigHolder host;

    public EditorPipelineProvider(AppConfigHolder host) {
        super(0);
        this.host = host;
    }

    /**
     * Builds a StickerRepository from host services that are read at call time rather than at
     * construction.
     */
    @Override
    public Object invoke() {
        return new StickerRepository(
                this.host.getContext(),
                this.host.getAssetManager(),
                this.host.getJsonParser(),
                this.host.getEditorConfig()
        );
    }
}
