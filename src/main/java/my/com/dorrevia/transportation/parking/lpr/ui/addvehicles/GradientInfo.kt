/*
 * Parcelable start and end colours of a gradient, as packed ARGB colour ints.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

@Parcelize
data class GradientInfo(
    @ColorInt
    var startColor: Int,
    @ColorInt
    var endColor: Int,
) : Parcelable
