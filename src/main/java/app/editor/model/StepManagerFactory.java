/*
 * Each invoke builds a new ProjectMigrator from the host's new-project manager, project
 * repository, bitmap file manager factory and JSON parser, all read from the host on that call.
 */
package app.editor.model;

import app.photo.render.filter.ProjectMigrator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StepManagerFactory extends Lambda implements Function0 {
       public final AppConfigHolder host;

        @Override
        public Object invoke() {
            return new ProjectMigrator(
                    this.host.getNewProjectManager(),
                     this.host.getProjectRepository(),
                     this.host.getBitmapFileManagerFactory(),
                     this.host.getJsonParser());
        }

    public StepManagerFactory(AppConfigHolder host) {
            // The 0 is the arity Function0 requires.
            super(0);
            this.host = host;
        }
    }
