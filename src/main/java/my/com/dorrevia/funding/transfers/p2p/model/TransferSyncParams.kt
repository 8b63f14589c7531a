/*
 * An immutable result of a transfer sync, carrying status, error details, ids, time and the
 * TransferParam. Every property is nullable, and data-class equality compares all of them.
 */
package my.com.dorrevia.funding.transfers.p2p.model

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferParam

@StabilityInferred(parameters = 0)
data class TransferSyncParams(
    val transferStatus: String?,
    val errorCode: String?,
    val errorMessage: String?,
    val transferRequestId: String?,
    val transTime: String?,
    val fundOrderId: String?,
    val param: TransferParam?,
)
