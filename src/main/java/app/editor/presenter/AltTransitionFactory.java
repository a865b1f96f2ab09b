package app.editor.presenter;

import editor.view.TextStyleViewDispatcher;
import n.h_2;
import n.l_2;
import n.n.a;

public class AltTransitionFactory extends l_2 {
    @Override
    public a<? extends h_2> a() {
        return new TextStyleViewDispatcher();
    }
}
