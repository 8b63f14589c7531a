/*
 * Reports a click on the card-add notification through the inherited spmClickOld call, sending a
 * fixed spm id with entry and tag values. The companion object is what gets passed to the
 * TransportationPageTracker constructor.
 */
package my.com.dorrevia.transportation.card.ui.add

import android.util.ArrayMap

import androidx.compose.runtime.internal.StabilityInferred

import javax.inject.Inject

import my.com.dorrevia.transportation.card.tracker.ICardAddDeeplinkTracker
import my.com.dorrevia.transportation.common.TransportationPageTracker

@StabilityInferred(parameters = 0)
class CardAddNotificationTracker @Inject constructor() :
  TransportationPageTracker(Companion),
  ICardAddDeeplinkTracker {

  override fun onCardAddNotificationClicked(page: Any, bizId: String?) {
    spmClickOld(
      spmId = "a1191.b10312.c24606.d45860",
      map = ArrayMap<String, String>().apply {
        clear()
        put(KEY_ENTRY, VALUE_ENTRY)
        put(KEY_TAG, VALUE_TAG)
        // A null or empty bizId is left out of the map rather than sent as a blank value.
        if (!bizId.isNullOrEmpty()) {
          put(KEY_BIZ_ID, bizId)
        }
      }
    )
  }

  companion object {
    private const val KEY_ENTRY = "ENTRY"
    private const val KEY_TAG = "tag"
    private const val KEY_BIZ_ID = "bizId"
    private const val VALUE_ENTRY = "notification"
    private const val VALUE_TAG = "0702"
    private const val CLICKED = "clicked"
  }
}
