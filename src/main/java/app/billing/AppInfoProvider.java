/*
 * Builds the editor configuration from the app name resource, read through the host's this$0
 * context, plus a fixed name string and two fixed flags.
 */
package app.billing;

import app.core.services.EditorConfig;
import app.core.services.ServiceMarker;
import com.belmevio.photo.editor.R;

public final class AppInfoProvider implements ServiceMarker {
    public final AppHost host;

    public AppInfoProvider(AppHost host) {
        this.host = host;
    }

    @Override
    public EditorConfig getAppInfo() {
        String appName = host.this$0.getContext().getString(R.string.app_name);
        return new EditorConfig(appName, "Belmevio", false, true);
    }
}
