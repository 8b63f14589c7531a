/*
 * Sealed, parcelable pair of singleton label modes: Positive and Neutral.
 */
package my.com.dorrevia.user.model.secauth

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class LabelMode : Parcelable {
    @Parcelize
    object Positive : LabelMode()

    @Parcelize
    object Neutral : LabelMode()
}
