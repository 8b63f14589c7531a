/*
 * A Parcelable colour option. SOLID entries fill solidColour, and both solidColour and
 * gradientInfo default to null.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.os.Parcelable
import androidx.annotation.ColorInt

import kotlinx.parcelize.Parcelize

@Parcelize
class VehicleColour(
    var name: String,
    var colourType: ColourType,
    @ColorInt var solidColour: Int? = null,
    var gradientInfo: GradientInfo? = null,
) : Parcelable
