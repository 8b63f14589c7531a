/*
 * Immutable settings for merchant background uploads, compared by value as a data class.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload.domain.model

data class MerchantBackgroundConfig(
    val isContingencyOn: Boolean,
    val maxVariableListSize: Int,
    val maxUploadCountPerBatch: Int,
    val minDurationInMillis: Int,
)
