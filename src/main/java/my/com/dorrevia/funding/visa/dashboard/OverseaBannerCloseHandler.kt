/*
 * Callable object that calls the activity's onOverseaBannerCloseClick each time it is invoked.
 */
package my.com.dorrevia.funding.visa.dashboard

private class OverseaBannerCloseHandler(
    private val activity: VisaCardDashBoardActivity
) : () -> Unit {
    override fun invoke() {
        activity.onOverseaBannerCloseClick()
    }
}
