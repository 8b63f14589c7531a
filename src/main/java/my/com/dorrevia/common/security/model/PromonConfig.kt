/*
 * A plain data holder that pairs a contingency flag with a force-refresh epoch number.
 */
package my.com.dorrevia.common.security.model

data class PromonConfig(
    val isContingencyOn: Boolean,
    val forceRefreshEpoch: Long
)
