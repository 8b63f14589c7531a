/*
 * Contract with one entry point each for uploading impression and interaction statistics.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload

interface IUploadStatisticExecutor {
    suspend fun uploadImpression()
    suspend fun uploadInteraction()
}
