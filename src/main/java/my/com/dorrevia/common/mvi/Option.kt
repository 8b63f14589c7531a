/*
 * A selectable choice that @Parcelize makes passable in a Bundle, holding four strings.
 */
package my.com.dorrevia.common.mvi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Option(
    val optionDisplayName : String,
    val optionValue : String,
    val optionSearchKeyword : String,
    val jsonData : String
) : Parcelable
