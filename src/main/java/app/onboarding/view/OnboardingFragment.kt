/*
 * Shows onboarding pages in a pager and hands events to OnboardingPresenter. The presenter is
 * built from App.appDependencies when the fragment is constructed, and it feeds both the pages and
 * the page listener. Auto-scroll follows the resumed state.
 */
package app.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.onboarding.pager.OnboardingPagerAdapter
import app.ui.core.view.BaseFragment
import com.belmevio.photo.editor.App
import com.belmevio.photo.editor.R
import com.belmevio.photo.editor.onboarding.view.OnboardingView
import ui.ids.ViewIds

/**
 * The first run's screen: OnboardingView's pages, then the paywall.
 */
class OnboardingFragment : BaseFragment(), OnboardingCallbacks {

    private val presenter = OnboardingPresenter(
        App.appDependencies.eventTracker,
        App.appDependencies.preferencesManager,
        App.appDependencies.mainRouter.value.router
    )

    /**
     * Looked up on each access; throws before onCreateView or after the view is destroyed.
     */
    private val onboardingView: OnboardingView get() = requireView().findViewById(ViewIds.onboardingView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener(OnboardingInsetsListener(this))
        onboardingView.callbacks = this
        onboardingView.setAdapter(OnboardingPagerAdapter(presenter.pages(requireContext())).apply {
            listener = PresenterHolder(presenter)
        })
        // Runs only on a fresh start, so the start event is not logged again when the fragment is
        // recreated with saved state.
        if (savedInstanceState == null) presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Posted until after layout; the isResumed check skips the start if the fragment has
        // paused in the meantime.
        onboardingView.post { if (isResumed) onboardingView.startAutoScroll() }
    }

    override fun onPause() {
        onboardingView.stopAutoScroll()
        super.onPause()
    }

    override fun trackScreenView() = presenter.eventTracker.deliver(requireActivity(), "Onboarding")

    override fun onNext() {
    }

    override fun onFinish() = presenter.onFinish()
}
