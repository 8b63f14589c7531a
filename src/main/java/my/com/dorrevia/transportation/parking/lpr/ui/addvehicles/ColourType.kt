/*
 * Parcelable kind of vehicle colour, solid or gradient, with numeric codes.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ColourType(val value: Int) : Parcelable {
    SOLID(1),
    GRADIENT(2)
}
