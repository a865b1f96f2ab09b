package app.gallery.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Metadata(
   mv = {1, 4, 0},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0013\u001a\u00020\tJ\u0016\u0010\u0014\u001a\u00020\t2\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u0018R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\"\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\"\u0010\u000e\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u000b\"\u0004\b\u0010\u0010\rR\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019"},
   d2 = {"Lcom/norrebex/gradient/photo/gallery/view/GalleryDefaultProjectOnboPopup;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "contentView", "Lcom/norrebex/gradient/photo/gallery/view/GalleryDefaultProjectOnboView;", "onAnchorClick", "Lkotlin/Function0;", "", "getOnAnchorClick", "()Lkotlin/jvm/functions/Function0;", "setOnAnchorClick", "(Lkotlin/jvm/functions/Function0;)V", "onClosedPopup", "getOnClosedPopup", "setOnClosedPopup", "popupWindow", "Landroid/widget/PopupWindow;", "dismiss", "showPopup", "anchor", "Landroid/view/View;", "topPadding", "", "gallery_release"}
)
public final class GalleryDefaultProjectOnboPopup {
   public Function0<Unit> onClosedPopup;
   public Function0<Unit> onAnchorClick;
   public final PopupWindow popupWindow;
   public final GalleryDefaultProjectOnboView contentView;

   public final void setOnClosedPopup(Function0<Unit> ipsum) {
      this.onClosedPopup = ipsum;
   }

   public final void showPopup(View anchor, int topPadding) {
      this.popupWindow.setOutsideTouchable(true);
      this.popupWindow.setTouchable(true);
      this.popupWindow.setFocusable(true);
      this.popupWindow.setContentView(this.contentView);
      this.popupWindow.setBackgroundDrawable(null);
      this.popupWindow.setWidth(-1);
      this.popupWindow.setHeight(-1);
      int[] anchorLocation = new int[2];
      anchor.getLocationOnScreen(anchorLocation);
      Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1] - topPadding, anchorLocation[0] + anchor.getWidth(), anchorLocation[1] + anchor.getHeight() - topPadding);
      this.contentView.setAnchorRect(anchorRect);
      this.contentView.setOnCloseListener(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            popupWindow.dismiss();
            Function0<Unit> onClosed = GalleryDefaultProjectOnboPopup.this.onClosedPopup;
            if (onClosed != null) {
               onClosed.invoke();
            }
            return Unit.INSTANCE;
         }
      });
      this.contentView.setOnAnchorClick(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            Function0<Unit> onClick = GalleryDefaultProjectOnboPopup.this.onAnchorClick;
            if (onClick != null) {
               onClick.invoke();
            }
            return Unit.INSTANCE;
         }
      });
      this.popupWindow.showAtLocation(anchor, 0, 0, 0);
   }

   public GalleryDefaultProjectOnboPopup(Context context) {
      super();
      this.popupWindow = new PopupWindow(context);
      this.contentView = new GalleryDefaultProjectOnboView(context, null, 0, 6, null);
   }
}
