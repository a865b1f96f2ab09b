package app.editor;

import app.dalroria.launch.DalroRiaPresenter;

import java.util.ArrayList;
import java.util.List;

import n.f;
import n.i_2;

public class PresenterBinder extends i_2<DalroRiaFragment> {
    @Override
    public List<n.m.a<DalroRiaFragment>> a() {
        // Capacity 1 matches the single field bound here.
        List<n.m.a<DalroRiaFragment>> list = new ArrayList<>(1);
        list.add(new PresenterField());
        return list;
    }

    public class PresenterField extends n.m.a {

        public PresenterField() {
            // "presenter" names the DalroRiaFragment field set below; a value that is not a
            // DalroRiaPresenter makes the cast throw ClassCastException.
            super("presenter", null, DalroRiaPresenter.class);
        }

        @Override
        public void a(Object obj, f presenter) {
            ((DalroRiaFragment) obj).presenter = (DalroRiaPresenter) presenter;
        }

        @Override
        public f a(Object obj) {
            // The fragment builds its own presenter through createPresenter().
            return ((DalroRiaFragment) obj).createPresenter();
        }
    }
}
