package app.editor.model;

import app.editor.filter.LayerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileStoreFactory extends Lambda implements Function0 {

        public final AppConfigHolder host;

        @Override
        public Object invoke() {
            // Each invoke creates a new LayerFactory that depends only on the host's JSON parser.
            return new LayerFactory(this.host.getJsonParser());
        }

        public FileStoreFactory(AppConfigHolder host) {
            super(0);
            this.host = host;
        }
    }
