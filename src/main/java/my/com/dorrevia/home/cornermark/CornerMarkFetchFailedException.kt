/*
 * Failure type for corner mark loading, carrying an optional message.
 */
package my.com.dorrevia.home.cornermark

class CornerMarkFetchFailedException(message: String?) : Exception(message)
