/*
 * Builds the entries of a layer menu, one per LayerMenuItem in the parent LayerBuilder's items
 * list, in list order. For each item it makes a LayerItemConfigurer, runs it on a new builder and
 * appends that builder to menu.b. An empty list adds nothing.
 */
package editor.view;

import app.photo.canvas.state.LayerMenuItem;

import java.util.Iterator;
import java.util.List;

public final class TextStylesConfigurer
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function1 {
    public final LayerBuilder parent;

    @Override
    public final Object invoke(Object object) {
        g.j.a.a.c.c_2 menu = (g.j.a.a.c.c_2)object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "$receiver");
        Iterator<LayerMenuItem> iterator = ((List<LayerMenuItem>)this.parent.items).iterator();
        while (iterator.hasNext()) {
            LayerMenuItem menuItem = iterator.next();
            LayerItemConfigurer layerItemConfigurer = new LayerItemConfigurer(this, menuItem);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layerItemConfigurer, "init");
            // A new builder for each item means no settings carry over; for example, a color set
            // for one item does not stay on the next item, which may have none.
            g.j.a.a.c.b itemBuilder = new g.j.a.a.c.b();
            layerItemConfigurer.invoke(itemBuilder);
            menu.b.add(itemBuilder);
        }
        return kotlin.Unit.INSTANCE;
    }

    public TextStylesConfigurer(LayerBuilder layerBuilder) {
        super(1);
        this.parent = layerBuilder;
    }
}
