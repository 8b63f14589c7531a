/*
 * Exposure callback that reports the overseas spending banner's exposure to the tracker each time
 * it is invoked.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import my.com.dorrevia.funding.visa.dashboard.tracker.VisaDashboardBannerTracker

internal class TrackBannerExposure(private val tracker: VisaDashboardBannerTracker) : () -> Unit {
  override fun invoke() {
    tracker.trackFxOverseasSpendingBannerExposure()
  }
}
