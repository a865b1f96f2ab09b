/*
 * Each invoke builds a new ToolFactory from a new ResourceProvider over the host's context and a
 * set of repositories, managers and processors read from the host. It also passes a new
 * RetoucherFactory, the host's lazily made recolor engine, and the command tag from
 * AppConfigHolder's companion instance. The arguments are positional, so their order must match
 * ToolFactory's constructor.
 */
package app.editor.model;

import android.content.Context;

import app.billing.commands.ResourceProvider;
import app.editor.tools.ToolFactory;
import app.photo.render.RecolorEngine;
import app.photo.render.retouch.RetoucherFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenPresenterFactory extends Lambda implements Function0 {

    public final AppConfigHolder host;

    @Override
    public Object invoke() {
        Context context = this.host.getContext();
        ResourceProvider translator = new ResourceProvider(context);
        // The beauty processor goes in twice: once directly and once inside the RetoucherFactory.
        // The recolor engine comes from the Lazy's getValue, so it is made on first access and the
        // same value is returned after that. The command tag is read from the companion instance,
        // not from host.
        return new ToolFactory(translator, this.host.getFilterPackRepository(), this.host.getBorderTextureRepository(), this.host.getEditorAnalyticsTracker(), this.host.getPreferencesManager(), this.host.getEditorNavigator(), this.host.getFeatureMarker(), this.host.getBackgroundTextureRepository(), this.host.getDoubleExposureTextureRepository(), this.host.getBeautifyManager(), this.host.getBeautyProcessor(), this.host.getLandmarkOption(), this.host.getRenderScriptProcessor(), new RetoucherFactory(this.host.getContext(), this.host.getBeautyProcessor()), (RecolorEngine)this.host.recolorEngineLazy.getValue(), this.host.getBitmapManager(), AppConfigHolder.Companion.getInstance().getCommandTag(), this.host.getToolTipsManager(), this.host.getStickerRepository());
    }

    public ScreenPresenterFactory(AppConfigHolder host) {
        super(0);
        this.host = host;
    }
}
