/*
 * Tells Moxy how to give EditorFragment its presenter. Each call to getPresenterFields builds a
 * new list holding one binding. That binding gets the instance from the fragment's
 * providePresenter and then stores it in the fragment's editorPresenter field, under the tag and
 * class given to the PresenterField constructor.
 */
package editor.view;

import app.editor.presenter.EditorPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EditorPresenterBinder
extends PresenterBinder<EditorFragment> {
    @Override
    public List<PresenterField<? super EditorFragment>> getPresenterFields() {
        List<PresenterField<? super EditorFragment>> arrayList = new ArrayList<>(1);
        arrayList.add(new EditorPresenterBinding());
        return arrayList;
    }

    public class EditorPresenterBinding
    extends PresenterField<EditorFragment> {
        @Override
        public void bind(EditorFragment editorFragment, MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy supplies any presenter other than an
            // EditorPresenter.
            editorFragment.editorPresenter = (EditorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EditorFragment editorFragment) {
            return editorFragment.providePresenter();
        }

        public EditorPresenterBinding() {
            super("editorPresenter", null, EditorPresenter.class);
        }
    }

}
