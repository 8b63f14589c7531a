@file:JvmName("UnableRecoverPageTrackerKt")

package my.com.dorrevia.user.config

/**
 * Codes 18, AA01 and AA03 pass through as they are; any other code becomes "drabelio_connect_fail".
 */
internal fun getFailReason(statusCode: String): String {
  return if (statusCode == "18" || statusCode == "AA01" || statusCode == "AA03") statusCode else "drabelio_connect_fail"
}
