package app.editor.model;

import app.editor.filter.LayerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileStoreFactory extends Lambda implements Function0 {

        public final AppConfigHolder host;

        @Override
        public Object invoke() {
            // Each invoke creates a new LayerFactory that depends only on the host's assets.
            return new LayerFactory(this.host.getAssets());
        }

        public FileStoreFactory(AppConfigHolder host) {
            super(0);
            this.host = host;
        }
    }
