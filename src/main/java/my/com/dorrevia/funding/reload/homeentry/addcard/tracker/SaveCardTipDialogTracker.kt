package my.com.dorrevia.funding.reload.homeentry.addcard.tracker

import androidx.collection.arrayMapOf

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.PageTracker

/**
 * Tracks a save-card tip dialog's page view, with hasSaveCard "1" when isNewCardScreen is true and
 * "0" otherwise. It also tracks its save and later button clicks, each passing null for the three
 * trailing spmClick arguments.
 */
class SaveCardTipDialogTracker(page: Any?, isNewCardScreen: Boolean) : PageTracker(
    page,
    pageViewSpmId = "a896.b8992.c21513.d60743",
    params = arrayMapOf("hasSaveCard" to if (isNewCardScreen) "1" else "0")
) {
    fun saveBtn() {
        EventTrack.spmClick(page, "a896.b8992.c21513.d60744", null, null, null)
    }

    fun laterBtn() {
        EventTrack.spmClick(page, "a896.b8992.c21513.d60745", null, null, null)
    }
}
