/*
 * Common base type for onboarding entries, with no members.
 */
package app.onboarding.model

abstract class OnboardingItem
