/*
 * Shows a bottom-sheet menu whose buttons each log an analytics event and then open a link,
 * dispatch a command to the router, or notify the target fragment. The dependencies come from
 * CoreUiComponent when the fragment is constructed, and some are cast to concrete types where they
 * are used. onViewCreated sets which buttons are visible and attaches this fragment as their click
 * listener. onClick always ends by dismissing the sheet. show and dismiss swallow
 * IllegalStateException, so calling either at a bad moment in the lifecycle does nothing.
 */
package app.ui.core.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.billing.commands.FlagArgs
import app.billing.commands.ToolCommand
import app.billing.AppInfoProvider
import app.billing.SubscriptionsManagerImpl
import app.ui.core.R
import app.ui.core.model.CoreUiComponent
import app.ui.core.model.CoreUiRouterImpl
import app.share.ui.DefaultFailureAction
import app.share.ui.ShareIntents
import app.share.ui.analytics.SettingsModeSwitchEvent
import app.share.ui.analytics.SettingsPrivacyEvent
import app.share.ui.analytics.SettingsRateEvent
import app.share.ui.analytics.SettingsSiteEvent
import app.share.ui.analytics.SettingsSubscriptionEvent
import app.share.ui.analytics.SettingsTermsEvent

class MenuBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        private const val MENU_BOTTOM_EDITOR_CHOOSER_KEY = "menu_bottom_editor_chooser_key"

        /**
         * The flag goes into the arguments Bundle, so it survives fragment recreation and is read
         * back in onViewCreated.
         */
        fun newInstance(editorChooser: Boolean): MenuBottomSheetDialog {
            val bundle = Bundle()
            bundle.putBoolean(MENU_BOTTOM_EDITOR_CHOOSER_KEY, editorChooser)

            val dialog = MenuBottomSheetDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * These are resolved once per instance. The later casts to SubscriptionsManagerImpl,
     * CoreUiRouterImpl and AppInfoProvider throw ClassCastException if the component returns other
     * types.
     */
    private val coreUiAnalyticsManager = CoreUiComponent.get().analyticsTracker()
    private val appConfigProvider = CoreUiComponent.get().serviceMarker()
    private val subscriptionsManager = CoreUiComponent.get().giftEvent()
    private val editorRouter = CoreUiComponent.get().commandTag()

    /**
     * Stays true unless the arguments hold false under the chooser key.
     */
    private var showEditorChooser = true

    override fun onClick(view: View) {
        when (view.id) {
            R.id.subscriptionBtn -> {
                // analytics
                coreUiAnalyticsManager.track(SettingsSubscriptionEvent.instance)

                (subscriptionsManager as SubscriptionsManagerImpl).checkSubscription { isActive ->
                    if (isActive) {
                        // checkSubscription answers through a callback. If that callback runs
                        // after the dismiss at the end of onClick, isAdded is false and
                        // requireContext is never reached.
                        if (isAdded) {
                            Toast.makeText(
                                requireContext(),
                                R.string.message_subscription_already_subscribed,
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                        }
                    } else {
                        if (isAdded) {
                            // Reached only when the subscription is inactive. The purchase flow is
                            // handed to the router as a Subscription tool command.
                            val cmd = ToolCommand(ToolCommand.ToolCommandType.Subscription)
                            (editorRouter as CoreUiRouterImpl).router.dispatch(cmd)
                        }
                    }
                }
            }
            R.id.privacyPolicyBtn -> {
                coreUiAnalyticsManager.track(SettingsPrivacyEvent.instance)

                // DefaultFailureAction is passed for the case where the link cannot be opened. The
                // terms and site branches below follow the same pattern.
                ShareIntents.instance.shareUrl(requireContext(), getString(R.string.link_privacy_policy), DefaultFailureAction.instance)
            }
            R.id.termsOfUseBtn -> {
                coreUiAnalyticsManager.track(SettingsTermsEvent.instance)

                ShareIntents.instance.shareUrl(requireContext(), getString(R.string.link_terms_of_use), DefaultFailureAction.instance)
            }
            R.id.siteBtn -> {
                coreUiAnalyticsManager.track(SettingsSiteEvent.instance)

                ShareIntents.instance.shareUrl(requireContext(), getString(R.string.link_web_site), DefaultFailureAction.instance)
            }
            R.id.rateAppBtn -> {
                coreUiAnalyticsManager.track(SettingsRateEvent.instance)

                (editorRouter as CoreUiRouterImpl).router.dispatch(FlagArgs(true))
            }
            R.id.editorBtn -> {
                coreUiAnalyticsManager.track(SettingsModeSwitchEvent.instance)

                // Calls onActivityResult on the target fragment directly with request code 117, so
                // that fragment must check for 117. With no target set, nothing is sent.
                targetFragment?.onActivityResult(117, Activity.RESULT_OK, null)
            }
        }
        // This runs for every click, including views with ids that none of the branches match.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When subscriptions are disabled, the subscription button keeps its layout visibility and
        // gets no listener.
        val subValue = (appConfigProvider as AppInfoProvider).getAppInfo().subscriptionsEnabled
        if (subValue) {
            val btn = view.findViewById<LinearLayout>(R.id.subscriptionBtn)
            btn.visibility = View.VISIBLE

            view.findViewById<LinearLayout>(R.id.subscriptionBtn).apply {
                setOnClickListener(this@MenuBottomSheetDialog)
            }
        }

        // If there are no arguments, or the key is missing, the chooser stays shown.
        arguments?.let {
            showEditorChooser = it.getBoolean(MENU_BOTTOM_EDITOR_CHOOSER_KEY, true)
        }

        view.findViewById<LinearLayout>(R.id.editorBtn).visibility = if (!showEditorChooser)
            View.GONE else View.VISIBLE

        view.findViewById<LinearLayout>(R.id.privacyPolicyBtn).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.termsOfUseBtn).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.siteBtn).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.editorBtn).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.rateAppBtn).setOnClickListener(this)

        // A new listener is added each time the view is created.
        this.view?.addOnLayoutChangeListener(LayoutChangeListener())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        // R.style.BaseBottomSheetDialog sets the sheet's look. The dim amount of 0.3 lightens the
        // scrim behind it.
        val dialog = BottomSheetDialog(ctx, R.style.BaseBottomSheetDialog)
        dialog.window?.setDimAmount(0.3f)
        return dialog
    }

    /**
     * If the manager has already saved its state, the commit throws IllegalStateException. The
     * exception is swallowed, so no dialog appears.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // ignored
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog attaches the view itself.
        return inflater.inflate(R.layout.dialog_menu, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Tolerates dismissal after the state is saved, as the callbacks in onClick may trigger.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
            // ignored
        }
    }
}
