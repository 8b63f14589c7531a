/*
 * Reads the home popup coachmark grey-scale switch once, on first access, and exposes the cached
 * value through a read-only property.
 */
package my.com.dorrevia.home.checklist.amcs

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.getGrayScaleValueStatus

internal object HomePopupCoachmarkAmcs {
  @VisibleForTesting
  internal val homePopupCoachmarkGreyscaleValue: Boolean by lazy {
    getGrayScaleValueStatus("home_popup_coachmark_switch")
  }

  /** Check the status of home popup */
  val homePopupGreyscale: Boolean
    get() = homePopupCoachmarkGreyscaleValue
}
