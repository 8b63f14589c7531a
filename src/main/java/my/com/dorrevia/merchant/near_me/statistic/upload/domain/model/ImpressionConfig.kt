/*
 * Immutable settings for impression uploads, compared by value as a data class.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload.domain.model

data class ImpressionConfig(
    val isContingencyOn: Boolean,
    val maxVariableListSize: Int,
    val maxCountPerBatch: Int,
)
