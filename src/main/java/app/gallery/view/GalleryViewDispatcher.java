/*
 * Records every GalleryView call the presenter makes and forwards it to the views currently
 * attached, so that Moxy can replay it to a view that attaches later. Each public method builds
 * one event object holding its arguments, passes it through viewCommands, and calls the matching
 * method on the attached views. The event classes at the bottom carry those arguments plus a
 * strategy class that sets how long each event stays queued. AddToEndSingleStrategy keeps the
 * latest event of a kind for replay. OneExecutionStateStrategy events are removed once a view has
 * run them.
 */
package app.gallery.view;

import com.norrebex.gradient.photo.android.core.domain.Project;

import java.util.Iterator;
import java.util.List;

import app.gallery.model.GalleryMode;
import app.gallery.model.GalleryItemModel;

/**
 * Every GalleryView call follows one order. The arguments are wrapped in an event, which goes to
 * viewCommands.beforeApply(command). Then, only when hasNotView() is false, the same method is
 * called on each element of views, ending with afterApply(command). With no view none is
 * called here. New methods must keep this order.
 */
public class GalleryViewDispatcher extends moxy.viewstate.MvpViewState<GalleryView> implements GalleryView {
   /**
    * The share guide is one-shot. With no view attached, the event waits in the queue and runs on
    * the first view to attach, after which it is removed. A later reattach does not show the guide
    * again.
    */
   public void showShareGuide() {
      GalleryViewDispatcher.ShowShareGuideEvent command = new GalleryViewDispatcher.ShowShareGuideEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      // The event is handed over before any view is called, whether a view is attached or not.
      commands.beforeApply(command);
      // A true hasNotView() means no view is attached; the event then lives only in viewCommands
      // until a view arrives.
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.showShareGuide();
         }

         // viewCommands is read again instead of reusing the local, so afterApply goes to whatever
         // the field holds once the views have run.
         commands = this.viewCommands;
         // Runs only after every view has been called, and never when no view is attached.
         commands.afterApply(command);
      }

   }

   /**
    * Enter and exit are separate event kinds, so both can sit in the queue. Calling enter, exit,
    * enter leaves the queue as exit then enter, and a replay ends in action mode.
    */
   public void enterActionMode() {
      GalleryViewDispatcher.EnterActionModeEvent command = new GalleryViewDispatcher.EnterActionModeEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.enterActionMode();
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * By the same rule, enter then exit queues enter then exit, so a view attaching later enters
    * and then leaves action mode in that order.
    */
   public void exitActionMode() {
      GalleryViewDispatcher.ExitActionModeEvent command = new GalleryViewDispatcher.ExitActionModeEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.exitActionMode();
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * This event and startPulse are two kinds; the queue keeps the latest of each, and replay order
    * follows which of them was called last.
    */
   public void finishPulse() {
      GalleryViewDispatcher.FinishPulseEvent command = new GalleryViewDispatcher.FinishPulseEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.finishPulse();
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * Example: show, hide, show leaves the queue as hide then show, because the newer show replaces
    * the older one at the end; a replay ends with the dialog shown.
    */
   public void showProgressDialog() {
      GalleryViewDispatcher.ShowProgressDialogEvent command = new GalleryViewDispatcher.ShowProgressDialogEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.showProgressDialog();
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * enabled and type go unchanged into the event, so a later apply(view) on it gets the same values.
    */
   public void openEditorChooser(boolean enabled, Project.Type type) {
      // Queued as one-shot, so the chooser opens once, either now for attached views or on the
      // next view to attach.
      GalleryViewDispatcher.OpenEditorChooserEvent command = new GalleryViewDispatcher.OpenEditorChooserEvent(enabled, type);
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.openEditorChooser(enabled, type);
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * Only the latest counter survives in the queue: updateCounter(3) then updateCounter(5) leaves
    * one event holding 5, which is what a reattaching view receives. Any int passes through
    * unchanged, zero or negative included.
    */
   public void updateCounter(int itemsCount) {
      GalleryViewDispatcher.UpdateCounterEvent command = new GalleryViewDispatcher.UpdateCounterEvent(itemsCount);
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.updateCounter(itemsCount);
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * Example: show then hide queues show then hide; a replay calls showProgressDialog and then
    * hideProgressDialog, ending with the dialog hidden.
    */
   public void hideProgressDialog() {
      GalleryViewDispatcher.HideProgressDialogEvent command = new GalleryViewDispatcher.HideProgressDialogEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.hideProgressDialog();
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * One-shot events are added without removing earlier ones. If openGallery is called twice while
    * no view is attached, both events stay queued, and the first view to attach opens the gallery
    * twice.
    */
   public void openGallery() {
      GalleryViewDispatcher.OpenGalleryEvent command = new GalleryViewDispatcher.OpenGalleryEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.openGallery();
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * Calling startPulse again replaces the earlier queued start, so a replay starts the pulse
    * once, not once per call.
    */
   public void startPulse() {
      GalleryViewDispatcher.StartPulseEvent command = new GalleryViewDispatcher.StartPulseEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.startPulse();
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * With views attached, afterApply removes the event right after they run, so a view attaching
    * later does not reopen the camera.
    */
   public void openCamera() {
      GalleryViewDispatcher.OpenCameraEvent command = new GalleryViewDispatcher.OpenCameraEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.openCamera();
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * Same one-shot handling as openCamera, with no arguments stored.
    */
   public void openGameStatus() {
      GalleryViewDispatcher.OpenGameStatusEvent command = new GalleryViewDispatcher.OpenGameStatusEvent();
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.openGameStatus();
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * Unlike the state-like events, a showGameStatus(false, index) is not kept once run, so a view
    * attaching afterwards gets no hide call from it.
    */
   public void showGameStatus(boolean visible, int index) {
      GalleryViewDispatcher.ShowGameStatusEvent command = new GalleryViewDispatcher.ShowGameStatusEvent(visible, index);
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.showGameStatus(visible, index);
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * The list reference is stored, not copied, so changes made to it after this call are seen by a
    * later apply(view) on the event.
    */
   public void updateProjectList(List<GalleryItemModel> projects, GalleryMode filter, boolean animate) {
      // A newer list replaces the queued one, so a reattaching view redraws once from the last
      // list with its filter and animate flag, not once per update.
      GalleryViewDispatcher.UpdateProjectListEvent command = new GalleryViewDispatcher.UpdateProjectListEvent(projects, filter, animate);
      moxy.viewstate.ViewCommands<GalleryView> commands = this.viewCommands;
      commands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator<GalleryView> iterator = this.views.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.updateProjectList(projects, filter, animate);
         }

         commands = this.viewCommands;
         commands.afterApply(command);
      }

   }

   /**
    * Each event's apply(view) repeats one GalleryView call with its stored arguments. The cast throws
    * if view is not a GalleryView. The string given to super equals the method name.
    */
   public class StartPulseEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).startPulse();
      }

      public StartPulseEvent() {
         // Under this strategy an earlier queued StartPulseEvent is dropped when a new one
         // arrives, while a queued FinishPulseEvent is left in place.
         super("startPulse", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      }
   }

   public class FinishPulseEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).finishPulse();
      }

      public FinishPulseEvent() {
         // FinishPulseEvent and StartPulseEvent never displace each other in the queue, since each
         // is its own kind.
         super("finishPulse", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      }
   }

   public class UpdateProjectListEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      /**
       * projects, filter and animate are final and set once, so every replay of this event passes
       * the values from the call that created it.
       */
      public final List<GalleryItemModel> projects;
      public final GalleryMode filter;
      public final boolean animate;

      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).updateProjectList(this.projects, this.filter, this.animate);
      }

      public UpdateProjectListEvent(List<GalleryItemModel> projects, GalleryMode filter, boolean animate) {
         super("updateProjectList", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
         this.projects = projects;
         this.filter = filter;
         this.animate = animate;
      }
   }

   public class EnterActionModeEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).enterActionMode();
      }

      public EnterActionModeEvent() {
         super("enterActionMode", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      }
   }

   public class ExitActionModeEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).exitActionMode();
      }

      public ExitActionModeEvent() {
         super("exitActionMode", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      }
   }

   public class ShowProgressDialogEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).showProgressDialog();
      }

      public ShowProgressDialogEvent() {
         // Show and hide are separate kinds, so neither removes the other from the queue.
         super("showProgressDialog", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      }
   }

   public class HideProgressDialogEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).hideProgressDialog();
      }

      public HideProgressDialogEvent() {
         super("hideProgressDialog", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
      }
   }

   public class UpdateCounterEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      /**
       * count is the itemsCount given to updateCounter, unchanged.
       */
      public final int count;

      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).updateCounter(this.count);
      }

      public UpdateCounterEvent(int count) {
         super("updateCounter", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
         this.count = count;
      }
   }

   /**
    * openGallery, openCamera, openEditorChooser, showShareGuide, showGameStatus and openGameStatus
    * pass OneExecutionStateStrategy to super. The other events pass AddToEndSingleStrategy.
    */
   public class OpenGalleryEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).openGallery();
      }

      public OpenGalleryEvent() {
         // This event is removed by afterApply once applied, so it never takes part in a later
         // replay.
         super("openGallery", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      }
   }

   public class OpenCameraEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).openCamera();
      }

      public OpenCameraEvent() {
         super("openCamera", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      }
   }

   public class OpenEditorChooserEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      public final boolean enabled;
      /**
       * projectType holds whatever openEditorChooser received, null included, and apply passes it
       * on as is.
       */
      public final Project.Type projectType;

      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).openEditorChooser(this.enabled, this.projectType);
      }

      public OpenEditorChooserEvent(boolean enabled, Project.Type projectType) {
         super("openEditorChooser", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
         this.enabled = enabled;
         this.projectType = projectType;
      }
   }

   public class ShowShareGuideEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).showShareGuide();
      }

      public ShowShareGuideEvent() {
         super("showShareGuide", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      }
   }

   /**
    * visible and index are stored unchanged for the later apply(view) call.
    */
   public class ShowGameStatusEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      public final boolean visible;
      /**
       * index is stored without any range check, so any int reaches showGameStatus.
       */
      public final int index;

      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).showGameStatus(this.visible, this.index);
      }

      public ShowGameStatusEvent(boolean visible, int index) {
         super("showGameStatus", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
         this.visible = visible;
         this.index = index;
      }
   }

   public class OpenGameStatusEvent extends moxy.viewstate.ViewCommand<GalleryView> {
      @Override
      public void apply(GalleryView view) {
         ((GalleryView)view).openGameStatus();
      }

      public OpenGameStatusEvent() {
         // No arguments are stored, so each queued OpenGameStatusEvent replays exactly the same
         // call.
         super("openGameStatus", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
      }
   }
}
