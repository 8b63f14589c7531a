/*
 * Holds email verification toggles: a gray-scale flag for the profile resume blocker and a check
 * of the home banner priority list.
 */
package my.com.dorrevia.common.aliservice.amcs

object EmailVerificationAmcsCenter {

    const val DISMISSIBLE_BANNER_KEY = "email_verification"

    private const val BLOCK_PROFILE_ON_RESUME = "disable_profile_resume_blocker"

    fun disableBlockProfileOnResume(): Boolean {
        return BLOCK_PROFILE_ON_RESUME.isGrayScaleOpen()
    }

    fun isHomeDismissibleBannerEnabled(): Boolean {
        // A null priority list counts as disabled.
        return dismissibleBannerPriority?.contains(DISMISSIBLE_BANNER_KEY) == true
    }

}
