/*
 * Hosts the app's screens as fragments in R.id.container. While it is registered on CommandBus,
 * between onCreate and onDestroy, it turns each posted command into a fragment transaction, a
 * dialog or another activity. canHandle accepts a set of command types, and handle has a branch
 * for each of them. open and back work on one back stack that showMainScreen clears, and
 * onBackPressed lets the screen on top answer first. On a fresh start, a stored flag picks
 * onboarding or the gallery.
 */
package com.belmevio.photo.editor.main.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.events.ToolbarClickEvent
import app.analytics.listener.RatingDialog
import app.analytics.mapping.PickerFragment
import app.billing.commands.BackCommand
import app.billing.commands.BackPressCommand
import app.billing.commands.CompositeCommand
import app.billing.commands.DalroRiaRouteCommand
import app.billing.commands.DataRouteCommand
import app.billing.commands.DefaultCommand
import app.billing.commands.EditorChooserCommand
import app.billing.commands.ExportDataCommand
import app.billing.commands.FlagArgs
import app.billing.commands.FragmentResultArgs
import app.billing.commands.GuideRouteCommand
import app.billing.commands.InAppUpdateManager
import app.billing.commands.IntentArgs
import app.billing.commands.NoOpCommand
import app.billing.commands.PickerRouteCommand
import app.billing.commands.PrivacyDialogCommand
import app.billing.commands.RateDialogCommand
import app.billing.commands.SaveDataCommand
import app.billing.commands.ScreenArgs
import app.billing.commands.ShareRouteCommand
import app.billing.commands.SubscriptionDialogCommand
import app.billing.commands.TermsDialogCommand
import app.billing.commands.ToolCommand
import app.editor.model.ToolType
import app.core.services.CommandBus
import app.core.services.CommandHandler
import app.editor.DalroRiaFragment
import app.editor.model.FeatureHolder
import app.editor.view.guide.VideoGuideDialog
import app.gallery.view.GalleryFragment
import app.onboarding.view.OnboardingFragment
import app.onboarding.view.OnboardingPresenter
import app.photo.marker.NotificationBuilder
import app.share.ui.Callback
import app.share.ui.WhatsNewDialog
import app.share.view.ShareFragment
import app.subscriptions.SubscriptionsFragment
import app.ui.core.model.BackgroundImageManager
import app.ui.core.view.BackButtonHandler
import app.ui.core.view.ChoosePhotoEditorTypeDialog
import app.ui.core.view.MenuBottomSheetDialog
import com.belmevio.photo.editor.App
import com.belmevio.photo.editor.R
import androidx.core.os.bundleOf
import com.norrebex.gradient.photo.android.core.domain.PhotoSupport
import com.norrebex.gradient.photo.android.core.domain.Project
import editor.view.EditorFragment
import com.norrebex.gradient.photo.android.core.model.SubscriptionsRouteCommand

/**
 * The launcher activity: hosts the app's screens, as fragments, in R.id.container, and carries out
 * the navigation commands posted on CommandBus.
 */
class MainActivity : AppCompatActivity(), CommandHandler, RatingDialog.RatingDialogListener, BackgroundImageManager,
    Callback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Registered before the first screen opens, so that commands posted from it reach this
        // activity; onDestroy removes the handler again.
        CommandBus.instance.addHandler(this)
        InAppUpdateManager(this, NotificationBuilder(this), App.appDependencies.notificationMetadataProvider)
            .requestUpdate(this)
        // Only on a fresh start: after recreation the FragmentManager puts the saved screens back
        // by itself, and opening one here would stack a second screen over them.
        if (savedInstanceState == null) {
            // The flag defaults to false, so every launch opens onboarding until the flag is
            // stored as true.
            if (App.appDependencies.preferencesManager.getBoolean(OnboardingPresenter.ONBOARDING_SHOWN, false)) {
                showMainScreen()
            } else {
                App.appDependencies.eventTracker.trackEvent(ToolbarClickEvent.INSTANCE)
                // The container is still empty, so open adds no back-stack entry, and back from
                // onboarding leaves the app.
                open(OnboardingFragment())
            }
        }
    }

    override fun onDestroy() {
        CommandBus.instance.removeHandler(this)
        super.onDestroy()
    }

    /**
     * Composite commands recurse: one refused part refuses the whole, while an empty composite is
     * accepted and handle does nothing for it. DataRouteCommand counts only with Project or
     * PhotoSupport data, and ToolCommand only with the Subscription type or a Tool destination.
     */
    override fun canHandle(command: ScreenArgs): Boolean = when (command) {
        is CompositeCommand -> command.commands.all { canHandle(it) }
        is SubscriptionsRouteCommand, is PickerRouteCommand, is NoOpCommand, is DefaultCommand, is FragmentResultArgs,
        is ShareRouteCommand, is ExportDataCommand, is FlagArgs, is BackCommand, is BackPressCommand, is IntentArgs, is RateDialogCommand, is SaveDataCommand, is EditorChooserCommand,
        is SubscriptionDialogCommand, is TermsDialogCommand, is PrivacyDialogCommand, is DalroRiaRouteCommand, is GuideRouteCommand, is FeatureHolder -> true
        is DataRouteCommand -> command.data is Project || command.data is PhotoSupport
        is ToolCommand -> command.type == ToolCommand.ToolCommandType.Subscription || command.destination is ToolCommand.Destination.Tool
        else -> false
    }

    /**
     * Composite parts run in list order. A picker keeps its target hidden beneath it, and other
     * screens replace the current one. A ToolCommand with a Tool destination expects an
     * EditorFragment on screen and selects the ToolType named by toolName; any other ToolCommand
     * opens subscriptions. The editor chooser preselects the Project.Type whose ordinal is stored
     * under PROJECT_TYPE_KEY, falling back to BEAUTY's, and reports to the current screen under
     * EDITOR_CHOOSER_REQUEST.
     */
    override fun handle(command: ScreenArgs) {
        when (command) {
            is CompositeCommand -> command.commands.forEach { handle(it) }
            is SubscriptionsRouteCommand -> open(SubscriptionsFragment.newInstance(command.source))
            is PickerRouteCommand -> open(PickerFragment.newInstance(command), command.targetFragment)
            is DataRouteCommand -> open(when (val data = command.data) {
                is Project -> EditorFragment.newInstance(data.headerInfo.id)
                else -> (data as PhotoSupport).let { EditorFragment.newInstance(Uri.parse(it.photoUrl), it.fromCamera) }
            })
            is FeatureHolder -> open(EditorFragment.newInstance(command.feature))
            is DalroRiaRouteCommand -> open(DalroRiaFragment().apply {
                arguments = bundleOf("data" to command.data, "bundle" to command.bundle)
                // No below is passed, so the target is replaced rather than hidden; it stays on
                // the back stack and is set as target with the request code
                // PickerFragment.REQUEST_PICK.
                command.targetFragment?.let { setTargetFragment(it, PickerFragment.REQUEST_PICK) }
            })
            is ShareRouteCommand -> open(ShareFragment.newInstance(command.requests, command.bundle).apply {
                // The share screen's target is set with the request code SHARE_REQUEST, 119.
                command.targetFragment?.let { setTargetFragment(it, SHARE_REQUEST) }
            })
            // A named tool opens in the editor on screen.
            is ToolCommand -> (command.destination as? ToolCommand.Destination.Tool)?.let { tool ->
                (currentScreen as EditorFragment).editorPresenter.selectTool(ToolType.valueOf(tool.toolName))
            } ?: open(SubscriptionsFragment.newInstance(SubscriptionsRouteCommand.Source.Default))
            is FlagArgs, is RateDialogCommand -> RatingDialog.show(supportFragmentManager)
            is ExportDataCommand -> WhatsNewDialog.newInstance(command.data).show(supportFragmentManager, null)
            is SubscriptionDialogCommand -> open(SubscriptionsFragment.newInstance(SubscriptionsRouteCommand.Source.Default))
            is GuideRouteCommand -> VideoGuideDialog.newInstance(command.type, command.intent, command.mode)
                .show(supportFragmentManager, VideoGuideDialog::class.java.simpleName)
            is SaveDataCommand -> MenuBottomSheetDialog.newInstance(true).show(supportFragmentManager, MENU_TAG)
            is EditorChooserCommand -> ChoosePhotoEditorTypeDialog.newInstance(
                true,
                Project.Type.values()[App.appDependencies.preferencesManager.getInt(PROJECT_TYPE_KEY, Project.Type.BEAUTY.ordinal)]
            ).apply { setTargetFragment(currentScreen, EDITOR_CHOOSER_REQUEST) }.show(supportFragmentManager, CHOOSER_TAG)
            is TermsDialogCommand -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL)))
            is PrivacyDialogCommand -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL)))
            is IntentArgs -> startActivity(command.intent)
            is NoOpCommand -> showMainScreen()
            is DefaultCommand, is BackCommand -> back()
            // As the user's back button, on the screen shown once the pending changes are done.
            is BackPressCommand -> {
                // commit() only queues a transaction; running the queue first makes the back press
                // act on the screen those transactions leave on top.
                supportFragmentManager.executePendingTransactions()
                onBackPressed()
            }
            is FragmentResultArgs -> {
                // As an activity's result, it reaches its target back on screen (the screens over it gone).
                supportFragmentManager.executePendingTransactions()
                command.targetFragment.onActivityResult(command.requestCode, command.resultCode, command.data)
            }
        }
    }

    private val currentScreen: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)

    /** A screen that asks for a result ([below]) is kept, hidden, under the new one: its view and state stay as they were. */
    private fun open(fragment: Fragment, below: Fragment? = null) {
        // The first screen, with the container empty, gets no back-stack entry; each later one
        // adds one entry, which back() or the back button undoes, showing a hidden target again.
        // The transaction runs later, so until then currentScreen still reports the old screen.
        supportFragmentManager.beginTransaction()
            .apply { if (below != null) hide(below).add(R.id.container, fragment) else replace(R.id.container, fragment) }
            .apply { if (currentScreen != null) addToBackStack(null) }
            .commit()
    }

    /** Leaves the current screen: back to the one before it, or out of the app from the first. */
    private fun back() {
        // Example: the gallery, then the editor, gives one entry; a first back pops to the
        // gallery, and a second one, with zero entries, finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /** The main screen, the gallery, starts a new back stack. */
    private fun showMainScreen() {
        // Pops every entry at once (no name, inclusive) and replaces without adding to the back
        // stack, so the gallery stands alone with zero entries and back from it leaves the app.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.container, GalleryFragment()).commit()
    }

    // No background image stands behind the screens here: nothing to reset or bring back
    // (BackgroundImageManager, and the share screen's Callback).
    override fun resetBackgroundImage() {
    }

    override fun onResult() {
    }

    /** A good rating goes on to the app's page in the store. */
    override fun onRatingSelected(dialog: RatingDialog, rating: Int) {
        // Ratings of GOOD_RATING (4) and above open the store page; lower ones do nothing here.
        if (rating >= GOOD_RATING) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
    }

    override fun onRatingCancelled() {
    }

    override fun onBackPressed() {
        // The top screen answers first; the activity's own handling runs only when that screen
        // isn't a BackButtonHandler or returns false.
        if ((currentScreen as? BackButtonHandler)?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    private companion object {
        const val GOOD_RATING = 4
        const val MENU_TAG = "MenuBottomSheetDialog"
        const val CHOOSER_TAG = "ChoosePhotoEditorTypeDialog"
        /**
         * Holds a Project.Type ordinal, which handle reads for the editor chooser's preselection.
         */
        const val PROJECT_TYPE_KEY = "project_type_key"
        const val EDITOR_CHOOSER_REQUEST = 116
        const val SHARE_REQUEST = 119
        const val TERMS_URL = "http://app.example/terms_of_use.pdf"
        const val PRIVACY_URL = "http://app.example/privacy_policy.pdf"
    }
}
