/*
 * Sends analytics for the intro slider. It reports SPM exposures for each of five images and for
 * the slider, and SPM clicks for the login, sign-up and language buttons. The login and sign-up
 * handlers also call UserCleverTapTracker.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

@StabilityInferred(parameters = 0)
class UserGuidePageTracker(page: Any) : AdvPageTracker(
    page = page
) {
    /**
     * page!! throws NullPointerException if the base tracker's page is null, and the same holds
     * for every method here that uses it.
     */
    fun onImage1Visible() = EventTrack.spmExpose(page!!, GUIDE_IMAGE_1)

    fun onImage2Visible() = EventTrack.spmExpose(page!!, GUIDE_IMAGE_2)

    fun onImage3Visible() = EventTrack.spmExpose(page!!, GUIDE_IMAGE_3)

    fun onImage4Visible() = EventTrack.spmExpose(page!!, GUIDE_IMAGE_4)

    fun onImage5Visible() = EventTrack.spmExpose(page!!, GUIDE_IMAGE_5)

    /**
     * index is not used, so every slide reports the same GUIDE_PAGE exposure.
     */
    fun onIntroShow(index: Int) = EventTrack.spmExpose(page!!, GUIDE_PAGE)

    fun onLogInClick() {
        EventTrack.spmClick(page!!, GUIDE_LOGIN_CLICK)
        UserCleverTapTracker.toLoginClick()
    }

    fun onMultiLangClick() = EventTrack.spmClick(page!!, GUIDE_MULTILANG_CLICK)

    /**
     * Page start sends only the CleverTap guide view.
     */
    override fun onPageStart() = UserCleverTapTracker.guideView()

    fun onSignUpClick() {
        EventTrack.spmClick(page!!, GUIDE_SIGNUP_CLICK)
        UserCleverTapTracker.toSignUpClick()
    }
}
