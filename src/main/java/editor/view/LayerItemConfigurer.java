/*
 * Fills one menu item builder from a LayerMenuItem and attaches the action that runs when that
 * item is picked. TextStylesConfigurer creates one of these per item and invokes it on a fresh
 * builder before adding that builder to the menu.
 */
package editor.view;

import app.photo.canvas.state.LayerMenuItem;

public final class LayerItemConfigurer
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function1 {
    public final TextStylesConfigurer parent;
    public final LayerMenuItem item;

    @Override
    public final Object invoke(Object object) {
        g.j.a.a.c.b itemBuilder = (g.j.a.a.c.b)object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemBuilder, "$receiver");
        // The title goes into d and the icon resource into g_4. A null color leaves i and f
        // untouched, while a non-null color such as 0xFFFF0000 is written to both.
        itemBuilder.d = this.item.getTitle();
        itemBuilder.g_4 = this.item.getIconRes();
        Number color = this.item.getColor();
        if (color != null) {
            itemBuilder.i = itemBuilder.f = color.intValue();
        }
        SelectLayerAction selectLayerAction = new SelectLayerAction(this);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectLayerAction, "<set-?>");
        itemBuilder.a_5 = selectLayerAction;
        return kotlin.Unit.INSTANCE;
    }

    public LayerItemConfigurer(TextStylesConfigurer textStylesConfigurer, LayerMenuItem layerMenuItem) {
        super(1);
        this.parent = textStylesConfigurer;
        this.item = layerMenuItem;
    }
}
