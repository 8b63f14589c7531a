/*
 * Wraps one nullable value as a Parcelable, with its Parcel code generated by Parcelize.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PopularSearchInfo(
    val value: String?
) : Parcelable
