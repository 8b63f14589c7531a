/*
 * Logs messages with an id and extra key-value data, and exceptions with their source.
 */
package my.com.dorrevia.tngddevicefingerprint.data.repository

interface ILogging {
    fun log(
        id: String,
        message: String,
        extraInfo: Map<String, Any>,
    )

    fun logException(e: Exception, from: String)
}
