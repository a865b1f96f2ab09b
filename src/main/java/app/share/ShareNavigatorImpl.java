package app.share;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import g.k.a.e.e.s.f;

import java.util.List;

import app.billing.commands.CompositeCommand;
import app.billing.commands.DefaultCommand;
import app.billing.commands.FragmentResultArgs;
import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;

public final class ShareNavigatorImpl implements ShareNavigator {
  public final CommandBus router;

  public ShareNavigatorImpl(CommandBus router) {
    super();
    this.router = router;
  }

  /**
   * Hands an activity result to targetFragment through the router as a single dispatch.
   */
  public void forwardActivityResult(Fragment targetFragment, int requestCode, int resultCode, Intent data) {
    FragmentResultArgs resultCommand = new FragmentResultArgs(targetFragment, requestCode, resultCode, data);
    // The array order places DefaultCommand.INSTANCE before the result command in the list.
    List commands = f.f(new ScreenArgs[]{DefaultCommand.INSTANCE, resultCommand});
    CompositeCommand command = new CompositeCommand(commands);
    // Both commands go out together in one CompositeCommand, not as two dispatches.
    this.router.dispatch(command);
  }
}
