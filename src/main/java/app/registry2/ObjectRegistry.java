/*
 * Keeps three public static maps from a Class to objects, each filled once by its own static block
 * when the class initializes. The blocks follow their map declarations, so each map exists before
 * its entry is added. Each value is created fresh when the class initializes.
 */
package app.registry2;

import app.editor.screen.EditorPresenter;
import app.editor.screen.PresenterProvider;
import app.gallery.view.GalleryFragment;
import app.gallery.view.GalleryPresenterFieldsProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ObjectRegistry {

    public static Map<Class<?>, Object> instancesByClass = new HashMap<>();
        static {

                instancesByClass.put(EditorPresenter.class, new PresenterProvider());
        }



    public static Map<Class<?>, List<Object>> listInstancesByClass = new HashMap<>();
        static {
            // Arrays.asList returns a fixed-size list, so adding to or removing from this entry's
            // list throws UnsupportedOperationException.
            listInstancesByClass.put(GalleryFragment.class,
                    Arrays.asList(new Object[]{new GalleryPresenterFieldsProvider()})

            );
        }


    public static Map<Class<?>, Object> secondaryInstancesByClass = new HashMap<>();
    static {

            secondaryInstancesByClass.put(n.n.d.c.class,
                            new n.n.d.c());
            secondaryInstancesByClass.put(n.n.d.e_2.class,
                            new n.n.d.e_2());

    }



}
