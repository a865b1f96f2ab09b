/*
 * Three static lookup tables, filled once by the static initializer when the class is first used.
 * Each one is keyed by a class: presenter classes map to factory objects, view classes map to
 * one-element lists of binders, and the last table maps each class to a new instance of that same
 * class. Every stored object is created once and shared by all readers.
 */
package app.res.string;

import com.norrebex.gradient.photo.editor.view.TextEditorActivity;

import app.editor.presenter.AltTransitionFactory;
import app.editor.presenter.EditorPresenter;
import app.editor.presenter.TextEditorPresenter;
import app.editor.presenter.TransitionFactory;
import editor.view.EditorFragment;
import editor.view.EditorPresenterBinder;
import editor.view.TextEditorPresenterBinder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public
final class ServiceRegistry {

    /**
     * Public, static and not final, so any caller can replace the whole map. HashMap gives no
     * fixed iteration order.
     */
    public static Map<Class<?>, Object> classProviders;

    /**
     * The lists come from Arrays.asList, so they are fixed-size: add and remove throw
     * UnsupportedOperationException, while set still works.
     */
    public static Map<Class<?>, List<Object>> listProviders;

    /**
     * Each entry's value is an instance of its own key class.
     */
    public static Map<Class<?>, Object> presenterProviders;

    static {

        // The maps are created here rather than at their declarations, so they are null only until
        // class initialization finishes.
        classProviders = new HashMap<>();

        classProviders.put(EditorPresenter.class, new TransitionFactory());

        classProviders.put(TextEditorPresenter.class, new AltTransitionFactory());

        listProviders = new HashMap<>();

        listProviders.put(EditorFragment.class, Arrays.asList(new EditorPresenterBinder()));

        listProviders.put(TextEditorActivity.class, Arrays.asList(new TextEditorPresenterBinder()));

        presenterProviders = new HashMap<>();

        presenterProviders.put(n.n.d.a.class, new n.n.d.a());

        presenterProviders.put(n.n.d.b.class, new n.n.d.b());

        presenterProviders.put(n.n.d.d.class, new n.n.d.d());

        presenterProviders.put(n.n.d.e_2.class, new n.n.d.e_2());

    }
}
