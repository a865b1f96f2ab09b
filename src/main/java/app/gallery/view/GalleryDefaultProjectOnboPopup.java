/*
 * Shows a full-screen onboarding overlay whose content view highlights an anchor view, and relays
 * two content events to callbacks the caller sets. The constructor builds the PopupWindow and the
 * content view. showPopup configures the window, measures the anchor on screen, wires the view's
 * close and anchor-click listeners, and shows the window. Both callbacks are public fields read
 * when the event fires, so they may be set or cleared after showPopup has run.
 */
package app.gallery.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
      // -1 is MATCH_PARENT for both sizes, so the popup covers the whole window.
      this.popupWindow.setWidth(-1);
      this.popupWindow.setHeight(-1);
      int[] anchorLocation = new int[2];
      anchor.getLocationOnScreen(anchorLocation);
      // The rect is shifted up by topPadding: an anchor at screen y 300 with height 100 and
      // topPadding 50 gives top 250 and bottom 350.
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
      this.contentView = new GalleryDefaultProjectOnboView(context);
   }
}
