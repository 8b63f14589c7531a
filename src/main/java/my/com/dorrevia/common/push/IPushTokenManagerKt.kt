/*
 * Push type labels and channel codes for the HMS and GMS services.
 */
package my.com.dorrevia.common.push

const val PUSH_TYPE_HMS = "HMS"
const val PUSH_TYPE_GMS = "Google Play"

const val PUSH_CHANNEL_GMS = "6"
const val PUSH_CHANNEL_HMS = "5"
