package app.gallery.view;

import com.norrebex.gradient.photo.android.core.domain.Project;

import java.util.Iterator;
import java.util.List;

import app.editor.routing.EditorMode;
import app.gallery.model.GalleryItemModel;

/**
 * Every GalleryView call follows one order. The arguments are wrapped in an event, which goes to
 * commands.a(command).a(commands.a_5, command). Then, only when R() is false, the same method is
 * called on each element of b, ending with .b(commands.a_5, command). When R() is true no view is
 * called here. New methods must keep this order.
 */
public class GalleryViewDispatcher extends n.n.a<GalleryView> implements GalleryView {
   public void showShareGuide() {
      GalleryViewDispatcher.ShowShareGuideEvent command = new GalleryViewDispatcher.ShowShareGuideEvent();
      n.n.c<GalleryView> commands = this.a;
      // The event is handed over before any view is called, whether R() is true or not.
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         // Each element of b gets a direct call with the original arguments, in iteration order.
         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.showShareGuide();
         }

         commands = this.a;
         // Runs only after every view has been called, and never when R() is true.
         commands.a(command).b(commands.a_5, command);
      }

   }

   public void enterActionMode() {
      GalleryViewDispatcher.EnterActionModeEvent command = new GalleryViewDispatcher.EnterActionModeEvent();
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.enterActionMode();
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   public void exitActionMode() {
      GalleryViewDispatcher.ExitActionModeEvent command = new GalleryViewDispatcher.ExitActionModeEvent();
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.exitActionMode();
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   public void finishPulse() {
      GalleryViewDispatcher.FinishPulseEvent command = new GalleryViewDispatcher.FinishPulseEvent();
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.finishPulse();
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   public void showProgressDialog() {
      GalleryViewDispatcher.ShowProgressDialogEvent command = new GalleryViewDispatcher.ShowProgressDialogEvent();
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.showProgressDialog();
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   /**
    * enabled and type go unchanged into the event, so a later a(view) on it gets the same values.
    */
   public void openEditorChooser(boolean enabled, Project.Type type) {
      GalleryViewDispatcher.OpenEditorChooserEvent command = new GalleryViewDispatcher.OpenEditorChooserEvent(enabled, type);
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.openEditorChooser(enabled, type);
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   /**
    * itemsCount is not checked, so any int, negatives included, passes through as is.
    */
   public void updateCounter(int itemsCount) {
      GalleryViewDispatcher.UpdateCounterEvent command = new GalleryViewDispatcher.UpdateCounterEvent(itemsCount);
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.updateCounter(itemsCount);
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   public void hideProgressDialog() {
      GalleryViewDispatcher.HideProgressDialogEvent command = new GalleryViewDispatcher.HideProgressDialogEvent();
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.hideProgressDialog();
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   public void openGallery() {
      GalleryViewDispatcher.OpenGalleryEvent command = new GalleryViewDispatcher.OpenGalleryEvent();
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.openGallery();
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   public void startPulse() {
      GalleryViewDispatcher.StartPulseEvent command = new GalleryViewDispatcher.StartPulseEvent();
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.startPulse();
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   public void openCamera() {
      GalleryViewDispatcher.OpenCameraEvent command = new GalleryViewDispatcher.OpenCameraEvent();
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.openCamera();
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   public void openGameStatus() {
      GalleryViewDispatcher.OpenGameStatusEvent command = new GalleryViewDispatcher.OpenGameStatusEvent();
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.openGameStatus();
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   /**
    * index is forwarded as given, with no range check here.
    */
   public void showGameStatus(boolean visible, int index) {
      GalleryViewDispatcher.ShowGameStatusEvent command = new GalleryViewDispatcher.ShowGameStatusEvent(visible, index);
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.showGameStatus(visible, index);
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   /**
    * The list reference is stored, not copied, so changes made to it after this call are seen by a
    * later a(view) on the event.
    */
   public void updateProjectList(List<GalleryItemModel> projects, EditorMode filter, boolean animate) {
      GalleryViewDispatcher.UpdateProjectListEvent command = new GalleryViewDispatcher.UpdateProjectListEvent(projects, filter, animate);
      n.n.c<GalleryView> commands = this.a;
      commands.a(command).a(commands.a_5, command);
      if (!this.R()) {
         Iterator<GalleryView> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            GalleryView view = iterator.next();
            view.updateProjectList(projects, filter, animate);
         }

         commands = this.a;
         commands.a(command).b(commands.a_5, command);
      }

   }

   /**
    * Each event's a(view) repeats one GalleryView call with its stored arguments. The cast throws
    * if view is not a GalleryView. The string given to super equals the method name.
    */
   public class StartPulseEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).startPulse();
      }

      public StartPulseEvent() {
         super("startPulse", n.n.d.c.class);
      }
   }

   public class FinishPulseEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).finishPulse();
      }

      public FinishPulseEvent() {
         super("finishPulse", n.n.d.c.class);
      }
   }

   /**
    * Fields are final and set once, and null is not rejected for projects or filter.
    */
   public class UpdateProjectListEvent extends n.n.b {
      public final List<GalleryItemModel> projects;
      public final EditorMode filter;
      public final boolean animate;

      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).updateProjectList(this.projects, this.filter, this.animate);
      }

      public UpdateProjectListEvent(List<GalleryItemModel> projects, EditorMode filter, boolean animate) {
         super("updateProjectList", n.n.d.c.class);
         this.projects = projects;
         this.filter = filter;
         this.animate = animate;
      }
   }

   public class EnterActionModeEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).enterActionMode();
      }

      public EnterActionModeEvent() {
         super("enterActionMode", n.n.d.c.class);
      }
   }

   public class ExitActionModeEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).exitActionMode();
      }

      public ExitActionModeEvent() {
         super("exitActionMode", n.n.d.c.class);
      }
   }

   public class ShowProgressDialogEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).showProgressDialog();
      }

      public ShowProgressDialogEvent() {
         super("showProgressDialog", n.n.d.c.class);
      }
   }

   public class HideProgressDialogEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).hideProgressDialog();
      }

      public HideProgressDialogEvent() {
         super("hideProgressDialog", n.n.d.c.class);
      }
   }

   /**
    * count is stored as given and not checked.
    */
   public class UpdateCounterEvent extends n.n.b {
      public final int count;

      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).updateCounter(this.count);
      }

      public UpdateCounterEvent(int count) {
         super("updateCounter", n.n.d.c.class);
         this.count = count;
      }
   }

   /**
    * openGallery, openCamera, openEditorChooser, showShareGuide, showGameStatus and openGameStatus
    * pass n.n.d.e_2 to super. The other events pass n.n.d.c.
    */
   public class OpenGalleryEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).openGallery();
      }

      public OpenGalleryEvent() {
         super("openGallery", n.n.d.e_2.class);
      }
   }

   public class OpenCameraEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).openCamera();
      }

      public OpenCameraEvent() {
         super("openCamera", n.n.d.e_2.class);
      }
   }

   public class OpenEditorChooserEvent extends n.n.b {
      public final boolean enabled;
      public final Project.Type projectType;

      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).openEditorChooser(this.enabled, this.projectType);
      }

      public OpenEditorChooserEvent(boolean enabled, Project.Type projectType) {
         super("openEditorChooser", n.n.d.e_2.class);
         this.enabled = enabled;
         this.projectType = projectType;
      }
   }

   public class ShowShareGuideEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).showShareGuide();
      }

      public ShowShareGuideEvent() {
         super("showShareGuide", n.n.d.e_2.class);
      }
   }

   /**
    * visible and index are stored unchanged for the later a(view) call.
    */
   public class ShowGameStatusEvent extends n.n.b {
      public final boolean visible;
      public final int index;

      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).showGameStatus(this.visible, this.index);
      }

      public ShowGameStatusEvent(boolean visible, int index) {
         super("showGameStatus", n.n.d.e_2.class);
         this.visible = visible;
         this.index = index;
      }
   }

   public class OpenGameStatusEvent extends n.n.b {
      @Override
      public void a(n.h_2 view) {
         ((GalleryView)view).openGameStatus();
      }

      public OpenGameStatusEvent() {
         super("openGameStatus", n.n.d.e_2.class);
      }
   }
}
