/*
 * Reports analytics for an update prompt. One exposure event and two click events, one for the
 * positive button and one for the negative button, share the page and carry the target name in
 * their extra map. Because the class is Parcelable, the tracker can be passed in a Bundle.
 */
package my.com.dorrevia.update.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

@Parcelize
class UpdateViewTracker(private val page: String, private val targetName: String) : Parcelable {

    fun exposure() {
        EventTrack.spmExpose(
            page,
            "TNGAPP.BASE.UPDATE",
            null,
            mapOf("target" to targetName)
        )
    }

    /**
     * The button text is sent under "positive", so each label is recorded next to the target.
     */
    fun positiveBtnClick(text: String) {
        EventTrack.spmClick(
            page,
            "TNGAPP.BASE.UPDATE.PositiveBtn",
            null,
            mapOf("target" to targetName, "positive" to text)
        )
    }

    fun negativeBtnClick(text: String) {
        EventTrack.spmClick(
            page,
            "TNGAPP.BASE.UPDATE.NegativeBtn",
            null,
            mapOf("target" to targetName, "negative" to text)
        )
    }
}
