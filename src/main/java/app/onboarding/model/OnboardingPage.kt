/*
 * Immutable data for one onboarding page, whose type defaults to empty.
 */
package app.onboarding.model

class OnboardingPage(
    val title: String,
    val subTitle: String,
    val imageRes: Int,
    val index: Int,
    val tryBtnText: String,
    val type: String = ""
) : OnboardingItem()
