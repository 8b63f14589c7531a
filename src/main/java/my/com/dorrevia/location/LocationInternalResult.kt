/*
 * Result of a location request: either a Location, or a failure with a required message and code
 * plus an optional exception and log key.
 */
package my.com.dorrevia.location

import android.location.Location

internal sealed class LocationInternalResult {

    data class Success(val location: Location) : LocationInternalResult()

    data class Failed(
        val exception: Exception? = null,
        val errorMessage: String,
        val errorCode: String,
        val errorLogKey: String? = null
    ) : LocationInternalResult()
}
