/*
 * Provides the same coach-mark strings read straight from Android string resources, with no
 * translate lookup. It uses the same resource ids that the real implementation passes as defaults.
 * All values are read eagerly in the constructor. The Context is a plain constructor parameter
 * rather than a property, so it is used only during construction and is not held.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.coachmark

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.R

@ExcludeFromGeneratedJacocoReport
@StabilityInferred(parameters = 1)
class LprCoachMarkI18nMock(context: Context) : ILprCoachMarkI18n {
  /**
   * getString resolves against the Context's configuration at construction time, so later locale
   * changes do not reach these values.
   */
  override val addVehicleTitle = context.getString(R.string.transportation_lpr_coachmark_add_vehicle_title)
  override val addVehicleDesc = context.getString(R.string.transportation_lpr_coachmark_add_vehicle_desc)
  override val switchTitle = context.getString(R.string.transportation_lpr_coachmark_switch_title)
  override val switchDesc = context.getString(R.string.transportation_lpr_coachmark_switch_desc)
  override val manageTitle = context.getString(R.string.transportation_lpr_coachmark_manage_title)
  override val mangeDesc = context.getString(R.string.transportation_lpr_coachmark_manage_desc)
  override val nextCta = context.getString(R.string.transportation_lpr_coachmark_next_cta)
  override val gotItCta = context.getString(R.string.transportation_lpr_coachmark_got_it_cta)
}
