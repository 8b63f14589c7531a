/*
 * Holds the action name that the location bridge uses in both its JsBridgeCommand and ActionFilter
 * annotations.
 */
package my.com.dorrevia.common.h5.bridge

const val EVENT_GET_LOCATION = "tngdGetLocation"

private const val TAG="LOCATION JSAPI"
