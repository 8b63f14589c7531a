/*
 * Reports whether opening a map succeeded, or why it failed.
 */
package my.com.dorrevia.common.maps

interface IMapServiceCallback {
    fun onMapOpenSuccess()

    fun onMapOpenFailed(errorCode: String, errorMessage: String)
}
