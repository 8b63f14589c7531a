/*
 * Declares the eight display strings the coach-mark flow needs: a title and description for three
 * steps, plus two button labels.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.coachmark

import androidx.compose.runtime.Stable

@Stable
interface ILprCoachMarkI18n {
  val addVehicleTitle: String
  val addVehicleDesc: String
  val switchTitle: String
  val switchDesc: String
  val manageTitle: String
  val mangeDesc: String
  val nextCta: String
  val gotItCta: String
}
