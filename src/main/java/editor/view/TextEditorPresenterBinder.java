/*
 * Tells Moxy how to give TextEditorActivity its presenter. Each call to getPresenterFields builds
 * a new list holding one binding. That binding gets the instance from the activity's
 * providePresenter and then stores it in the activity's textEditorPresenter field, under the tag
 * and class given to the PresenterField constructor.
 */
package editor.view;

import app.editor.presenter.TextEditorPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TextEditorPresenterBinder
extends PresenterBinder<TextEditorActivity> {
    @Override
    public List<PresenterField<? super TextEditorActivity>> getPresenterFields() {
        List<PresenterField<? super TextEditorActivity>> arrayList = new ArrayList<>(1);
        arrayList.add(new TextEditorPresenterBinding());
        return arrayList;
    }

    public class TextEditorPresenterBinding
    extends PresenterField<TextEditorActivity> {
        @Override
        public void bind(TextEditorActivity textEditorActivity, MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy supplies any presenter other than a
            // TextEditorPresenter.
            textEditorActivity.textEditorPresenter = (TextEditorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TextEditorActivity textEditorActivity) {
            return textEditorActivity.providePresenter();
        }

        public TextEditorPresenterBinding() {
            super("textEditorPresenter", null, TextEditorPresenter.class);
        }
    }

}
