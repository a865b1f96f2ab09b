/*
 * Turns share-screen navigation requests into commands on the CommandBus it is given. Each method
 * builds its commands and dispatches them, and the class keeps no state beyond the bus reference.
 */
package app.share;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.billing.commands.BackPressCommand;
import app.billing.commands.CompositeCommand;
import app.billing.commands.DefaultCommand;
import app.billing.commands.FragmentResultArgs;
import app.billing.commands.NoOpCommand;
import app.billing.commands.PickerRouteCommand;
import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;

public final class ShareNavigatorImpl implements ShareNavigator {
  public final CommandBus router;

  public ShareNavigatorImpl(CommandBus router) {
    super();
    this.router = router;
  }

  public void forwardActivityResult(Fragment targetFragment, int requestCode, int resultCode, Intent data) {
    FragmentResultArgs resultCommand = new FragmentResultArgs(targetFragment, requestCode, resultCode, data);
    // DefaultCommand.INSTANCE is listed before the result command, and both go out wrapped in one
    // CompositeCommand through a single dispatch.
    List commands = kotlin.collections.CollectionsKt.listOf(new ScreenArgs[]{DefaultCommand.INSTANCE, resultCommand});
    CompositeCommand command = new CompositeCommand(commands);
    this.router.dispatch(command);
  }

  // The gallery is the main screen.
  @Override
  public void backToMain() {
    this.router.dispatch(new NoOpCommand());
  }

  // Back to the editor, whose own back step (saveProjectAndExit writes the project's preview)
  // leads on to the gallery.
  @Override
  public void backToGallery() {
    this.router.dispatch(DefaultCommand.INSTANCE);
    this.router.dispatch(BackPressCommand.INSTANCE);
  }

  @Override
  public void openPhotoPicker() {
    // A new empty Bundle is created on each call, so no two picker requests share one.
    this.router.dispatch(new PickerRouteCommand(PickerRouteCommand.ScreenAfter.PHOTO_EDITOR, null, true, new android.os.Bundle(), false));
  }
}
