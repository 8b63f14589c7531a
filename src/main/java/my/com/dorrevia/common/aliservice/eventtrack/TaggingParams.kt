/*
 * Carries module and page tagging values plus an optional position, channel and source.
 */
package my.com.dorrevia.common.aliservice.eventtrack

data class TaggingParams(
        val module: String,
        val page: String,
        val position: String? = null,
        val channel: String? = null,
        val source: String? = null
)
