/*
 * Converts a running ValueAnimator's value into fake drags on the onboarding slider so the pages
 * scroll. The offset and last-page counters are shared IntRefs owned by the creator. A fake drag
 * must already be active, and each page-width crossing ends and restarts it.
 */
package app.onboarding.view

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import ui.ids.ViewIds
import com.belmevio.photo.editor.onboarding.view.OnboardingView
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class OnboardingAnimationListener(
	private val animator: ValueAnimator,
	private val currentOffset: Ref.IntRef,
	private val lastPage: Ref.IntRef,
	private val onboardingView: OnboardingView,
	ignored: Int
) : ValueAnimator.AnimatorUpdateListener {

	override fun onAnimationUpdate(animation: ValueAnimator) {
		// Updates are ignored unless the slider is being fake-dragged.
		if (!onboardingView.findViewById<ViewPager2>(ViewIds.slider).isFakeDragging) {
			return
		}
		val newOffset = animator.animatedValue as Int
		val dragOffset = abs(newOffset - currentOffset.element)
		onboardingView.findViewById<ViewPager2>(ViewIds.slider).fakeDragBy(-dragOffset.toFloat())

		currentOffset.element = newOffset
		// Integer division of the offset by slider width gives the page count. For example, an
		// offset of 2200 with a width of 1080 gives page 2, which triggers a restart when lastPage
		// was 1.
		val pages = (currentOffset.element.toFloat() / onboardingView.findViewById<ViewPager2>(ViewIds.slider).width).toInt()
		if (pages != lastPage.element) {
			onboardingView.findViewById<ViewPager2>(ViewIds.slider).endFakeDrag()
			onboardingView.findViewById<ViewPager2>(ViewIds.slider).beginFakeDrag()
			lastPage.element = pages
		}
	}
}
