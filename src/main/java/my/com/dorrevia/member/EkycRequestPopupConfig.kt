/*
 * Holds one request type's popup flag, skip limit and closability.
 */
package my.com.dorrevia.member

internal class EkycRequestPopupConfig(
    val popEnable: Boolean,
    val openPopupSkipCounter: Int,
    val closeable: Boolean
)
