/*
 * Closed set of parcelable choices that the confirmation dialog sends inside a fragment result
 * bundle.
 */
package my.com.dorrevia.common.widget.secauth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RemoteFaceResultEvent : Parcelable {
    @Parcelize
    object PositiveClick : RemoteFaceResultEvent()

    @Parcelize
    object NegativeClick : RemoteFaceResultEvent()
}
