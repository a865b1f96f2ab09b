package app.collage.view;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import g.r.a.b;
import g.r.a.c;
import g.r.a.g_2;
import g.r.a.h_2;

import app.res.string.Layouts;
import app.res.string.ViewIds;

@e.Metadata(
   bv = {1, 0, 3},
   d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\r\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\u0010\u001a\u00020\t2\u0006\u0010\u0011\u001a\u00020\u00022\u0006\u0010\u0012\u001a\u00020\u0013H\u0016J\b\u0010\u0014\u001a\u00020\u0013H\u0016J\u0010\u0010\u0015\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\u000fH\u0016R(\u0010\u0007\u001a\u0010\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u000e\u0010\u000e\u001a\u00020\u000fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017",
   d2 = {"Lcom/norrebex/gradient/photo/editor/feature/collage/FormatGroupItem;", "Lcom/xwray/groupie/Item;", "Lcom/xwray/groupie/GroupieViewHolder;", "Lcom/xwray/groupie/ExpandableItem;", "title", "", "(Ljava/lang/String;)V", "clickListener", "Lkotlin/Function1;", "", "getClickListener", "()Lkotlin/jvm/functions/Function1;", "setClickListener", "(Lkotlin/jvm/functions/Function1;)V", "expandableGroup", "Lcom/xwray/groupie/ExpandableGroup;", "bind", "viewHolder", "position", "", "getLayout", "setExpandableGroup", "onToggleListener", "editor_release"},
   k = 1,
   mv = {1, 4, 0}
)
public final class FormatGroupItem extends h_2<g_2> implements c {
   public final String title;
   public b expandableGroup;
   public Function1<? super FormatGroupItem, Unit> clickListener;

   public FormatGroupItem(String title) {
      super();
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
   }

   @Override
   public int b() {
      return Layouts.item_format_group_header;
   }

   public void a(b onToggleListener) {
      Intrinsics.checkNotNullParameter(onToggleListener, "onToggleListener");
      this.expandableGroup = onToggleListener;
   }

   @Override
   public void a(g_2 viewHolder, int position) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      View itemView = viewHolder.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
      TextView header = (TextView)itemView.findViewById(ViewIds.groupHeader);
      Intrinsics.checkNotNullExpressionValue(header, "viewHolder.itemView.groupHeader");
      header.setText(this.title);
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            Function1<? super FormatGroupItem, Unit> listener = FormatGroupItem.this.clickListener;
            if (listener != null) {
               listener.invoke(FormatGroupItem.this);
            }

            b group = FormatGroupItem.this.expandableGroup;
            if (group == null) {
               Intrinsics.throwUninitializedPropertyAccessException("expandableGroup");
               throw null;
            } else {
               // toggle expansion and notify about the inserted or removed child range
               int oldCount = group.a();
               group.b = group.b ^ true;
               int newCount = group.a();
               if (oldCount > newCount) {
                  group.a_5.b(group, newCount, oldCount - newCount);
               } else {
                  group.a(oldCount, newCount - oldCount);
               }

            }
         }
      });
   }
}
