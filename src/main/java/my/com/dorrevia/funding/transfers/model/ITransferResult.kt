/*
 * Lets a transfer result expose a nullable map of extra string values, which
 * getTNTConversionBreakdown reads.
 */
package my.com.dorrevia.funding.transfers.model

interface ITransferResult {

    fun provideExtendInfo(): Map<String, String>?
}
