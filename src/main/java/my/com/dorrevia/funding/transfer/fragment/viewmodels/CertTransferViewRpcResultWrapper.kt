/*
 * Pairs a certificate transfer result with whether it succeeded or still needs verification.
 */
package my.com.dorrevia.funding.transfer.fragment.viewmodels

import my.com.dorrevia.funding.transfers.model.CertificateTransferResult

data class CertTransferViewRpcResultWrapper(
    val result: CertificateTransferResult,
    var isSuccess: Boolean = false
)
