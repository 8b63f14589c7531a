/*
 * Holds the status code string that marks a rate-limited response.
 */
package my.com.dorrevia.common.internal.networksdk.rest.model

object RestStatusCode {
    const val RATE_LIMIT_CODE = "429"
}
