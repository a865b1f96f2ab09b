/*
 * Each invoke builds a new BeautifyManager from the host's context and landmark option, both read
 * on that call.
 */
package app.editor.model;

import app.beautify.BeautifyManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageLoaderFactory extends Lambda implements Function0 {
  public final  AppConfigHolder host;

    @Override
    public Object invoke() {
        return new BeautifyManager(
            host.getContext(),
            host.getLandmarkOption());
    }

    public ImageLoaderFactory(AppConfigHolder host) {
        super(0);
        this.host = host;
    }
}
