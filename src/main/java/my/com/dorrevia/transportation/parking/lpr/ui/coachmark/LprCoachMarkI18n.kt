/*
 * Supplies the coach-mark strings by calling translate with a key and a bundled string resource
 * passed as the default. Every property is delegated with lazy, so its lookup runs only on the
 * first read. The result is then kept for the life of the instance. A language change after the
 * first read is therefore not picked up by an existing instance.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.coachmark

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

@StabilityInferred(parameters = 1)
class LprCoachMarkI18n : ILprCoachMarkI18n {

  /**
   * The six step texts use keys under lpr.list.coachMark, numbered 1 to 3 in the same order as the
   * add-vehicle, switch and manage steps.
   */
  override val addVehicleTitle: String by lazy {
    translate(
        key = "lpr.list.coachMark.title1",
        default = R.string.transportation_lpr_coachmark_add_vehicle_title,
    )
  }

  override val addVehicleDesc by lazy {
    translate(
        key = "lpr.list.coachMark.description1",
        default = R.string.transportation_lpr_coachmark_add_vehicle_desc,
    )
  }

  override val switchTitle by lazy {
    translate(
        key = "lpr.list.coachMark.title2",
        default = R.string.transportation_lpr_coachmark_switch_title,
    )
  }
  override val switchDesc by lazy {
    translate(
        key = "lpr.list.coachMark.description2",
        default = R.string.transportation_lpr_coachmark_switch_desc,
    )
  }

  override val manageTitle: String by lazy {
    translate(
        key = "lpr.list.coachMark.title3",
        default = R.string.transportation_lpr_coachmark_manage_title,
    )
  }
  /**
   * The property name mangeDesc is fixed by the interface, so renaming it here alone would not
   * compile.
   */
  override val mangeDesc: String by lazy {
    translate(
        key = "lpr.list.coachMark.description3",
        default = R.string.transportation_lpr_coachmark_manage_desc,
    )
  }

  /**
   * The two button labels use keys outside the lpr.list.coachMark group, while their defaults
   * still come from this module's own resources.
   */
  override val nextCta: String by lazy {
    translate(
        key = "guide.next.title",
        default = R.string.transportation_lpr_coachmark_next_cta,
    )
  }

  override val gotItCta: String by lazy {
    translate(
        key = "guide.got_it.title",
        default = R.string.transportation_lpr_coachmark_got_it_cta,
    )
  }
}
