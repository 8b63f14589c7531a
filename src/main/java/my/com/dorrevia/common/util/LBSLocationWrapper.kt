/*
 * Immutable copy of a location result whose fields all default to zero when not given.
 */
package my.com.dorrevia.common.util

@ExcludeFromGeneratedJacocoReport
data class LBSLocationWrapper(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val errorCode: Int = 0
) {
    companion object {
        const val LBS_NULL_LOCATION_ERROR = 1006
    }
}
