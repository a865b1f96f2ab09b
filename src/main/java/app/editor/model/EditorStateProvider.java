/*
 * Each invoke returns the editor state of the host's component, fetched through
 * AppConfigHolder.getComponent on that call; nothing new is constructed.
 */
package app.editor.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditorStateProvider extends Lambda implements Function0 {

    public final AppConfigHolder host;

    @Override
    public Object invoke() {
        return (AppConfigHolder.getComponent(this.host).getEditorState());
    }

    public EditorStateProvider(AppConfigHolder host) {
        // The 0 is the arity required by Function0.
        super(0);
        this.host = host;
    }
}
