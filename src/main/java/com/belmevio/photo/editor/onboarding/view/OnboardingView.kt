/*
 * Inflates view_onboarding into itself and wires the next button and the slider's page changes to
 * listener objects that are handed this view. The page indicator follows the slider once
 * setAdapter has run. startAutoScroll plays a 500 ms animation from 0 to the slider's width, with
 * listeners that are given this view. stopAutoScroll cancels that animation, and a click on the
 * next button calls it before anything else, so the first click ends the automatic turning.
 * handleClick moves one page on and reports onNext, or reports onFinish on the last page.
 */
package com.belmevio.photo.editor.onboarding.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.pager.OnboardingPagerAdapter
import app.onboarding.view.OnboardingAnimationListener
import app.onboarding.view.OnboardingAnimatorListener
import app.onboarding.view.OnboardingCallbacks
import app.onboarding.view.OnboardingClickListener
import app.onboarding.view.OnboardingIndicatorAnimationListener
import app.onboarding.view.OnboardingPageChangeListener
import com.belmevio.photo.editor.R
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import kotlin.jvm.internal.Ref
import ui.ids.ViewIds

/**
 * The onboarding pages: a slider with its page indicator and the next button. Until the first
 * click it turns the pages by itself, one page a second.
 */
class OnboardingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Set by startAutoScroll and cleared only by stopAutoScroll.
     */
    @JvmField var animatorSet: AnimatorSet? = null
    var callbacks: OnboardingCallbacks? = null

    private val slider: ViewPager2 get() = findViewById(ViewIds.slider)

    init {
        inflate(context, R.layout.view_onboarding, this)
        findViewById<View>(ViewIds.nextButton).setOnClickListener(OnboardingClickListener(this))
        slider.registerOnPageChangeCallback(OnboardingPageChangeListener(this))
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun setAdapter(adapter: OnboardingPagerAdapter) {
        slider.adapter = adapter
        findViewById<WormDotsIndicator>(ViewIds.pageIndicator).setViewPager2(slider)
    }

    fun startAutoScroll() {
        // slider.width is 0 before layout, which gives a range of 0 to 0.
        val animator = ValueAnimator.ofInt(0, slider.width).setDuration(PAGE_SCROLL_MILLIS)
        animator.addUpdateListener(OnboardingAnimationListener(animator, Ref.IntRef(), Ref.IntRef(), this, 0))
        animator.addListener(OnboardingIndicatorAnimationListener(this, 0))
        animatorSet = AnimatorSet().apply {
            play(animator)
            addListener(OnboardingAnimatorListener(this@OnboardingView))
            start()
        }
    }

    fun stopAutoScroll() {
        // The field is cleared before cancel, so listeners reacting to the cancel already see
        // null, and a second stop finds nothing to do.
        animatorSet?.let {
            animatorSet = null
            it.cancel()
        }
    }

    companion object {
        private const val PAGE_SCROLL_MILLIS = 500L

        /** The next button: the next page, or the end of onboarding on the last one. */
        @JvmStatic
        fun handleClick(view: OnboardingView) {
            view.stopAutoScroll()
            val slider = view.slider
            // Example: with 3 pages, a click on index 1 goes to index 2 and calls onNext, and a
            // click on index 2 calls onFinish. With no adapter the count is 0, so 0 < -1 fails and
            // the click finishes.
            if (slider.currentItem < (slider.adapter?.itemCount ?: 0) - 1) {
                slider.currentItem = slider.currentItem + 1
                view.callbacks?.onNext()
            } else {
                view.callbacks?.onFinish()
            }
        }
    }
}
