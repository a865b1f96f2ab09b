/*
 * Turns navigation requests into command objects and hands each one to the CommandBus in mRouter,
 * the only state, which is fixed at construction. Every public method first checks its required
 * parameters through Intrinsics, then builds exactly one command and dispatches it once; no method
 * reads a result back. The command each method sends is set per method: showSaveDialog sends
 * LoadDataCommand, showMenuDialog sends SaveDataCommand, showSiteDialog sends ClearDataCommand and
 * showWhatsNewDialog sends ExportDataCommand. To trace a screen, follow the command class, not the
 * method name.
 */
package app.gallery;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import app.core.services.CommandBus;

import app.billing.commands.ClearDataCommand;
import app.billing.commands.ScreenArgs;
import app.billing.commands.CompositeCommand;
import app.billing.commands.DataContainerBundleArgs;
import app.billing.commands.DataRouteCommand;
import app.billing.commands.DefaultCommand;
import app.billing.commands.EditorChooserCommand;
import app.billing.commands.EditorDialogCommand;
import app.billing.commands.ExportDataCommand;
import app.billing.commands.FragmentResultArgs;
import app.billing.commands.LoadDataCommand;
import app.billing.commands.PrivacyDialogCommand;
import app.billing.commands.RateDialogCommand;
import app.billing.commands.SaveDataCommand;
import app.billing.commands.SetDataCommand;
import app.billing.commands.SubscriptionDialogCommand;
import app.billing.commands.TermsDialogCommand;
import app.billing.commands.UpdatedDialogCommand;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class CommandNavigator implements Navigator {

	/**
	 * Bus that every method dispatches through; it is final and assigned once in the constructor
	 * after a non-null check, so no method call sees it null.
	 */
	public final CommandBus mRouter;

	public void sendActivityResult(final Fragment targetFragment, final int requestCode, final int resultCode, final Intent data) {
		// Only the fragment is checked: data may be null, and requestCode and resultCode pass
		// through unvalidated, so a call with a null Intent still dispatches.
		Intrinsics.checkNotNullParameter(targetFragment, "targetFragment");
		final FragmentResultArgs screenArgs = new FragmentResultArgs(targetFragment, requestCode, resultCode, data);
		final CommandBus router = this.mRouter;
		// The list holds DefaultCommand.INSTANCE first and the result args second, both typed as
		// ScreenArgs; swapping them changes the sequence the CompositeCommand receives.
		// Arrays.asList returns a fixed-size list, so entries cannot be added to it later.
		router.dispatch(new CompositeCommand(Arrays.asList(new ScreenArgs[]{DefaultCommand.INSTANCE, screenArgs})));
	}

	public void openDataScreen(final DataContainer _data) {
		// The reported name is "data", not "_data", so a null argument's error names the
		// caller-facing parameter; every data check below uses the same label.
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final SetDataCommand command = new SetDataCommand(_data);
		router.dispatch(command);
	}

	public void openDataScreenWithArgs(final DataContainer _data, final Bundle bundle) {
		Intrinsics.checkNotNullParameter(_data, "data");
		Intrinsics.checkNotNullParameter(bundle, "bundle");
		final CommandBus router = this.mRouter;
		final DataContainerBundleArgs command = new DataContainerBundleArgs(_data, bundle);
		router.dispatch(command);
	}

	/**
	 * targetFragment is not checked and may be null, and fragmentBackStack is passed through
	 * unchanged; only data and bundle must be non-null.
	 */
	public void openDataScreenForFragment(final DataContainer _data, final Bundle bundle, final boolean fragmentBackStack, final Fragment targetFragment) {
		Intrinsics.checkNotNullParameter(_data, "data");
		Intrinsics.checkNotNullParameter(bundle, "bundle");
		final CommandBus router = this.mRouter;
		final DataRouteCommand command = new DataRouteCommand(_data, bundle, fragmentBackStack, targetFragment);
		router.dispatch(command);
	}

	public void showSaveDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final LoadDataCommand command = new LoadDataCommand(_data);
		router.dispatch(command);
	}

	public void showMenuDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final SaveDataCommand command = new SaveDataCommand(_data);
		router.dispatch(command);
	}

	public void showRateDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final RateDialogCommand command = new RateDialogCommand(_data);
		router.dispatch(command);
	}

	public void showTermsDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final TermsDialogCommand command = new TermsDialogCommand(_data);
		router.dispatch(command);
	}

	public void showPrivacyDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final PrivacyDialogCommand command = new PrivacyDialogCommand(_data);
		router.dispatch(command);
	}

	public void showSiteDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final ClearDataCommand command = new ClearDataCommand(_data);
		router.dispatch(command);
	}

	public void showSubscriptionDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final SubscriptionDialogCommand command = new SubscriptionDialogCommand(_data);
		router.dispatch(command);
	}

	public void showEditorChooser(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final EditorChooserCommand command = new EditorChooserCommand(_data);
		router.dispatch(command);
	}

	public void showEditorDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final EditorDialogCommand command = new EditorDialogCommand(_data);
		router.dispatch(command);
	}

	public void showUpdatedDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final UpdatedDialogCommand command = new UpdatedDialogCommand(_data);
		router.dispatch(command);
	}

	public void showWhatsNewDialog(final DataContainer _data) {
		Intrinsics.checkNotNullParameter(_data, "data");
		final CommandBus router = this.mRouter;
		final ExportDataCommand command = new ExportDataCommand(_data);
		router.dispatch(command);
	}

	/**
	 * A null bus fails here rather than on the first dispatch.
	 */
	public CommandNavigator(final CommandBus router) {
		Intrinsics.checkNotNullParameter(router, "router");
		this.mRouter = router;
	}
}
