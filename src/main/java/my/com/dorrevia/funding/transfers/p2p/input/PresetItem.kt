/*
 * Parcelable pair of a remark preset code and its translated display label.
 */
package my.com.dorrevia.funding.transfers.p2p.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PresetItem(
    val code: String,
    val displayValue: String,
) : Parcelable
