package app.editor;

import app.dalroria.launch.DalroRiaPresenter;

import java.util.ArrayList;
import java.util.List;


public class PresenterBinder extends moxy.PresenterBinder<DalroRiaFragment> {
    @Override
    public List<moxy.presenter.PresenterField<? super DalroRiaFragment>> getPresenterFields() {
        // Capacity 1 matches the single field bound here.
        List<moxy.presenter.PresenterField<? super DalroRiaFragment>> list = new ArrayList<>(1);
        list.add(new PresenterField());
        return list;
    }

    public class PresenterField extends moxy.presenter.PresenterField<DalroRiaFragment> {

        public PresenterField() {
            // "presenter" names the DalroRiaFragment field set below; a value that is not a
            // DalroRiaPresenter makes the cast throw ClassCastException.
            super("presenter", null, DalroRiaPresenter.class);
        }

        @Override
        public void bind(DalroRiaFragment obj, moxy.MvpPresenter presenter) {
            ((DalroRiaFragment) obj).presenter = (DalroRiaPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(DalroRiaFragment obj) {
            // The fragment builds its own presenter through providePresenter().
            return ((DalroRiaFragment) obj).providePresenter();
        }
    }
}
