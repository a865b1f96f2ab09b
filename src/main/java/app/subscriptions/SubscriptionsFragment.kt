/*
 * Shows the subscription offer screen and starts purchase, restore and navigation actions from it.
 * onCreate reads the Source passed to newInstance. onCreateView inflates a placeholder layout, and
 * onViewCreated posts a swap to the real layout before calling initViews. initViews picks subType
 * and the default title, description and button texts from the source or the A/B preference, wires
 * the buttons and asks for offers through OffersLoadedHandler. The next button buys the package
 * field that matches subType, and setupPrices rewrites the description with the same branching
 * when price strings are available.
 */
package app.subscriptions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belmevio.photo.editor.App
import com.belmevio.photo.editor.R
import app.subscriptions.SubscriptionsFragment.SubscriptionPeriod.MONTHLY
import app.subscriptions.SubscriptionsFragment.SubscriptionPeriod.MONTHLY_LIMIT
import app.subscriptions.SubscriptionsFragment.SubscriptionPeriod.YEAR
import com.revenuecat.purchases.Package
import app.billing.commands.DefaultCommand
import app.billing.commands.NoOpCommand
import com.norrebex.gradient.photo.android.core.model.SubscriptionsRouteCommand.Source
import com.norrebex.gradient.photo.ui.core.view.ActionClickListener
import app.ui.core.view.BaseFragment
import kotlinx.android.synthetic.main.fragment_dummy.*
import kotlinx.android.synthetic.main.fragment_subscriptions.*

class SubscriptionsFragment : BaseFragment() {
    // value is the string compared against the stored A/B preference in initViews and setupPrices.
    enum class SubscriptionPeriod(val value: String) {
        MONTHLY("monthly"),
        YEAR("year"),
        MONTHLY_LIMIT("monthly_limit")
    }

    // Runs the posted layout swap; its queue is cleared in onDestroyView so the swap cannot
    // outlive the view.
    private val handler = Handler()
    private val mainRouter = App.appDependencies.mainRouter.value
    private val preferencesManager = App.appDependencies.preferencesManager
    private val subscriptionsManager = App.appDependencies.subscriptionsManager
    @JvmField val appAnalyticsManager = App.appDependencies.eventTracker

    // Stays Default unless onCreate finds a Source argument.
    private var source: Source = Source.Default
    // All three package fields start null; a next-button tap does nothing while the package for
    // the current subType is still null.
    @JvmField var monthlySkuDetails: Package? = null
    @JvmField var monthlyLimitSkuDetails: Package? = null

    @JvmField var yearSkuDetails: Package? = null
    // Set only in initViews; the next-button click reads it to choose among the three package
    // fields.
    @JvmField var subType: SubscriptionPeriod = MONTHLY

    // Onboarding dispatches NoOpCommand and every other source dispatches DefaultCommand; the
    // close button and back press both use this.
    fun routeNextScreen() {
        if (source == Source.Onboarding) {
            mainRouter.router.dispatch(NoOpCommand())
        } else {
            mainRouter.router.dispatch(DefaultCommand.INSTANCE)
        }
    }


    companion object {
        /**
         * The argument key must match the one onCreate reads back.
         */
        fun newInstance(source: Source) = SubscriptionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("subscriptions_source", source)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The safe cast means a missing arguments bundle, a missing key or a non-Source parcelable
        // all leave source as Default.
        super.onCreate(savedInstanceState)
        (arguments?.getParcelable<Parcelable>("subscriptions_source") as? Source)?.let {
            source = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only a placeholder; the subscription layout is added into its container once the posted
        // runnable from onViewCreated runs.
        return inflater.inflate(R.layout.fragment_dummy, null)
    }

    override fun trackScreenView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The null token removes every pending callback, including a layout swap that has not run
        // yet.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription layout replaces the dummy one on the next message loop pass
        handler.post {
            val currentView =
                layoutInflater.inflate(R.layout.fragment_subscriptions, null)
            dummyContainer.removeAllViews()
            dummyContainer.addView(currentView)
            // The listener sets the container's bottom margin from the system window insets.
            subscriptionContainer.setOnApplyWindowInsetsListener(
                SubscriptionsInsetsListener(
                    this
                )
            )
            // The container was attached after the initial insets dispatch, so a new pass is
            // requested to reach the listener.
            subscriptionContainer.requestApplyInsets()
            initViews(source)
        }
    }

    // Returning true consumes the back press, so leaving this screen always goes through
    // routeNextScreen.
    override fun onBackPressed(): Boolean {
        routeNextScreen()
        return true
    }

    private fun initViews(source: Source) {
        // When the fragment is no longer added, nothing is configured and no listeners are set.
        if (isAdded) {
            // Each branch sets subType and the texts, and its last expression becomes the button
            // text.
            val buttonText: String = when (source) {
                is Source.OneTimeOffer -> {
                    subType = MONTHLY_LIMIT
                    text_title.text =
                        getString(R.string.subscription_title_one_time)
                    text_description.text =
                        getString(
                            R.string.subscription_sub_title_one_time,
                            getString(R.string.subscription_default_price_month_one_offer)
                        )
                    getString(R.string.subscription_sub_to)

                }
                is Source.ThreeDayTrial -> {
                    subType = MONTHLY
                    text_title.text =
                        getString(R.string.subscription_title_3_days_by_month)
                    text_description.text =
                        getString(
                            R.string.subscription_sub_title_3_days_by_month,
                            getString(R.string.subscription_default_price_month)
                        )
                    getString(R.string.subscription_btn_3_days_by_month)
                }
                else -> {
                    // A/B test decides between the monthly and the yearly offer
                    if (preferencesManager.getString(
                            "ab_test_yearly_and_monthly",
                            YEAR.value,
                            true
                        ) == MONTHLY.value
                    ) {
                        subType = MONTHLY
                        text_title.text =
                            getString(R.string.subscription_title_3_days_by_month)
                        text_description.text = getString(
                            R.string.subscription_sub_title_3_days_by_month,
                            getString(R.string.subscription_default_price_month)
                        )
                        getString(R.string.subscription_btn_3_days_by_month)
                    } else {
                        // Reached for any stored value other than "monthly", including the "year"
                        // default used when the key is absent.
                        subType = YEAR
                        text_title.text =
                            getString(R.string.subscription_title_3_days_by_month)
                        text_description.text =
                            getString(
                                R.string.subscription_sub_title_3_days_by_year,
                                getString(R.string.subscription_default_price_year)
                            )
                        getString(R.string.subscription_btn_3_days_by_month)
                    }
                }
            }
            nextButton.text = buttonText

            closeSubscription.setOnClickListener(ActionClickListener {
                routeNextScreen()
            })

            restore.setOnClickListener(ActionClickListener {
                // The result handler is given this fragment so it can act on it when the restore
                // finishes.
                subscriptionsManager.restoreSubscription(RestoreResultHandler(this))
            })

            subscription_terms.setOnClickListener(
                ActionClickListener {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://app.example/terms_of_use.pdf")
                        )
                    )
                }
            )

            subscription_policy.setOnClickListener(
                ActionClickListener {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://app.example/privacy_policy.pdf")
                        )
                    )
                }
            )

            // Requested after subType is set, so when the packages come back the click handler
            // already knows which one to use.
            subscriptionsManager.getOffers(OffersLoadedHandler(this))

            nextButton.setOnClickListener {
                // The when is exhaustive over the enum, so adding a period forces a new branch
                // here.
                val sku = when (subType) {
                    MONTHLY -> {
                        monthlySkuDetails
                    }
                    YEAR -> {
                        yearSkuDetails
                    }
                    MONTHLY_LIMIT -> {
                        monthlyLimitSkuDetails
                    }
                }
                sku?.let {
                    subscriptionsManager.activateSubscription(
                        requireActivity(),
                        it,
                        PaymentResultHandler(this, it)
                    )
                }
            }
        }
    }

    // Applies the same source and A/B rules as initViews to pick the description template; a null
    // price falls back to the default string. Example: source Default, preference "monthly",
    // monthlyPrice "4.99" gives the monthly template with 4.99; with monthlyPrice null it uses the
    // default monthly price instead.
    fun setupPrices(
        monthlyPrice: String? = null,
        yearlyPrice: String? = null,
        monthlyLimit: String? = null
    ) {
        // The same guard as in initViews: when isAdded is false, the description is left
        // unchanged.
        if (isAdded) {
            // ThreeDayTrial always takes the monthly template; a non-OneTimeOffer source takes it
            // only when the preference is "monthly". OneTimeOffer then falls to the next branch,
            // and everything else gets the yearly template.
            if (source is Source.ThreeDayTrial || (source !is Source.OneTimeOffer && preferencesManager.getString(
                    "ab_test_yearly_and_monthly",
                    YEAR.value,
                    true
                ) == MONTHLY.value)
            ) {
                text_description.text = getString(
                    R.string.subscription_sub_title_3_days_by_month,
                    monthlyPrice ?: getString(R.string.subscription_default_price_month)
                )
            } else if (source is Source.OneTimeOffer) {
                text_description.text =
                    getString(
                        R.string.subscription_sub_title_one_time,
                        monthlyLimit
                            ?: getString(R.string.subscription_default_price_month_one_offer)
                    )
            } else {
                text_description.text = getString(
                    R.string.subscription_sub_title_3_days_by_year,
                    yearlyPrice ?: getString(R.string.subscription_default_price_year)
                )
            }
        }
    }
}
