package app.collage.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import g.r.a.g_2;
import g.r.a.h_2;

import app.res.string.Layouts;
import app.res.string.ViewIds;

@e.Metadata(
   bv = {1, 0, 3},
   d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u000b\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u001f\u0012\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tJ\u0018\u0010\u0013\u001a\u00020\f2\u0006\u0010\u0014\u001a\u00020\u00022\u0006\u0010\u0015\u001a\u00020\u0006H\u0016J\b\u0010\u0016\u001a\u00020\u0006H\u0016R(\u0010\n\u001a\u0010\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\f\u0018\u00010\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0007\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017",
   d2 = {"Lcom/norrebex/gradient/photo/editor/feature/collage/FormatItem;", "Lcom/xwray/groupie/Item;", "Lcom/xwray/groupie/GroupieViewHolder;", "icon", "Landroid/graphics/drawable/Drawable;", "tintColor", "", "model", "Lcom/norrebex/gradient/photo/editor/feature/collage/CollageFeature$Collage;", "(Landroid/graphics/drawable/Drawable;ILcom/norrebex/gradient/photo/editor/feature/collage/CollageFeature$Collage;)V", "clickListener", "Lkotlin/Function1;", "", "getClickListener", "()Lkotlin/jvm/functions/Function1;", "setClickListener", "(Lkotlin/jvm/functions/Function1;)V", "getModel", "()Lcom/norrebex/gradient/photo/editor/feature/collage/CollageFeature$Collage;", "bind", "viewHolder", "position", "getLayout", "editor_release"},
   k = 1,
   mv = {1, 4, 0}
)
public final class FormatItem extends h_2<g_2> {
   public final Drawable icon;
   public final int tintColor;
   public final CollageFeature.Collage model;
   public Function1<? super CollageFeature.Collage, Unit> clickListener;

   public FormatItem(Drawable icon, int tintColor, CollageFeature.Collage model) {
      super();
      Intrinsics.checkNotNullParameter(model, "model");
      this.icon = icon;
      this.tintColor = tintColor;
      this.model = model;
   }

   @Override
   public int b() {
      return Layouts.item_format_item;
   }

   @Override
   public void a(g_2 viewHolder, int position) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      if (this.model.isActive()) {
         Drawable activeIcon = this.icon;
         if (activeIcon != null) {
            activeIcon.setTint(this.tintColor);
         }
      } else {
         Drawable inactiveIcon = this.icon;
         if (inactiveIcon != null) {
            inactiveIcon.setTintList(null);
         }
      }

      View itemView = viewHolder.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
      ((ImageView)itemView.findViewById(ViewIds.groupItem)).setImageDrawable(this.icon);
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            Function1<? super CollageFeature.Collage, Unit> listener = FormatItem.this.clickListener;
            if (listener != null) {
               listener.invoke(FormatItem.this.model);
            }

         }
      });
   }
}
