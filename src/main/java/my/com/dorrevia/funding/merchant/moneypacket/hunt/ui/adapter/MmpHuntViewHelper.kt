/*
 * Writes a record's distance and remaining-time text into the given text views using the localized
 * strings. Each instance holds one record, so the caller must create a new one per bind. Either
 * setter may be called, in any order.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.adapter

import android.content.Context

import androidx.core.content.ContextCompat

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.merchant.moneypacket.hunt.MmpHuntAdapterI18n
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoResult.MerchantMoneyPacketInfo

@ExcludeFromGeneratedJacocoReport
class MmpHuntViewHelper(
  private val i18n: MmpHuntAdapterI18n,
  private val context: Context,
  private val merchantInfo: MerchantMoneyPacketInfo,
) {

  /**
   * Uses one decimal in the default locale, e.g. 1500 becomes "1.5".
   */
  private fun metersToKilometers(meters: Int) = String.format("%.1f", meters / 1000.0)

  fun setDistance(ftvMmpDetailRange: FontTextView) {
    // A null distance shows as 0 meters. Values below 1000 stay in whole meters (999 gives "999"
    // plus the meter unit), while 1500 gives "1.5" plus the kilometer unit.
    val distanceMeter = merchantInfo.distance ?: 0
    ftvMmpDetailRange.text = if (distanceMeter >= 1000) {
      "${metersToKilometers(distanceMeter)}${i18n.kilometer}"
    } else {
      "$distanceMeter${i18n.meter}"
    }
  }

  fun setRemainingTime(ftvMmpDetailDuration: FontTextView) {
    // Completed records show the ended text, and the count and unit are skipped.
    if (merchantInfo.isCompleted()) {
      ftvMmpDetailDuration.text = i18n.mmpEnded
      ftvMmpDetailDuration.setTextColor(ContextCompat.getColor(context, R.color.tngd_969696))
    } else {
      val remainingExpiryTime = merchantInfo.remainingExpiryTime?.toInt() ?: 0
      // A UNIT_DAY description selects day words and anything else selects hour words, with values
      // of 1 or less, including a null mapped to 0, taking the singular. For example, 3 with
      // UNIT_DAY gives the plural day word.
      val unitDesc = when {
        merchantInfo.remainingExpiryTimeDesc == UNIT_DAY && remainingExpiryTime <= 1 -> {
          i18n.mmpDaySingular
        }

        merchantInfo.remainingExpiryTimeDesc == UNIT_DAY -> {
          i18n.mmpDayPlural
        }

        remainingExpiryTime <= 1 -> {
          i18n.mmpHourSingular
        }

        else -> {
          i18n.mmpHourPlural
        }
      }
      ftvMmpDetailDuration.text =
        i18n.getMmpHuntExpiryFull(remainingExpiryTime.toString(), unitDesc)
    }
    // Runs after both branches, so it replaces the color set for completed records. Finishing
    // records get the tngd_FF3B30 color and all others tngd_969696.
    ftvMmpDetailDuration.setTextColor(
      if (merchantInfo.isFinishing()) ContextCompat.getColor(context, R.color.tngd_FF3B30)
      else ContextCompat.getColor(context, R.color.tngd_969696)
    )
  }

}
