package app.editor.model;

import app.photo.render.filter.ProjectStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessorFactory extends Lambda implements Function0 {

    public final AppConfigHolder host;

        @Override
        public Object invoke() {
            // Each invoke creates a new ProjectStore from the host's context, JSON parser and
            // preferences manager.
            return new ProjectStore(
                     this.host.getContext(),
                     this.host.getJsonParser(),
                     host.getPreferencesManager()
                    );
        }

        public ProcessorFactory(AppConfigHolder host) {
            super(0);
            this.host = host;
        }
    }
