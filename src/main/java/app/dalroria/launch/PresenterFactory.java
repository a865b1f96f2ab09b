package app.dalroria.launch;

import app.editor.ViewStateProxy;

import n.h_2;
import n.l_2;

public class PresenterFactory extends l_2 {
    /**
     * Returns a new ViewStateProxy on every call, so none is shared.
     */
    @Override
    public n.n.a<? extends h_2> a() {
        return new ViewStateProxy();
    }
}
