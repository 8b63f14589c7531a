/*
 * Records a completed transfer as a recent-transfer row in the local database, off the main
 * thread. saveToRecentTransfers builds a RecentTransferEntity from the transfer parameters and
 * inserts it through the DAO on the IO dispatcher, inside the coroutine scope it was given. It
 * then calls the optional completion callback. That callback runs once whether the save was
 * skipped, succeeded or threw.
 */
package my.com.dorrevia.funding.transfers.flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao
import my.com.dorrevia.funding.transfers.p2p.db.entity.RecentTransferEntity
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferParam
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult

/**
 * Helper class for recent transfer operations
 */
class RecentTransferHelper(
    private val recentTransferDao: RecentTransferDao,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Save transaction to recent transfers
     */
    fun saveToRecentTransfers(
        transferResult: TransferResult?,
        transferParam: TransferParam?,
        onComplete: (() -> Unit)? = null
    ) {
        // transferResult is only checked for null and never read. On a skip, onComplete runs
        // synchronously on the caller's thread rather than on Main.
        if (transferResult == null || transferParam == null) {
            LogUtils.d("RecentTransferHelper: Skipping save - null result or param")
            onComplete?.invoke()
            return
        }

        coroutineScope.launch(Dispatchers.IO) {
            try {
                // Missing receiver or payee fields become empty strings. The two timestamps come
                // from separate clock reads, so they can differ by a few milliseconds.
                val recentTransfer = RecentTransferEntity(
                    loginId = transferParam.receiverInfo?.tngloginId ?: "",
                    name = transferParam.payeeInfo?.userName ?: "",
                    mobileNumber = transferParam.payeeInfo?.mobileNo ?: "",
                    accountNumber = transferParam.receiverInfo?.tnguserId ?: "",
                    countryCode = transferParam.payeeInfo?.countryCode ?: "",
                    lastTransferTime = System.currentTimeMillis(),
                    createdAt = System.currentTimeMillis()
                )

                LogUtils.d("Saving recent transfer: $recentTransfer")
                recentTransferDao.insertRecentTransfer(recentTransfer)
                LogUtils.d("RecentTransferHelper: Recent transfer saved successfully for: ${recentTransfer.name}")
            } catch (e: Exception) {
                // Insert failures are only logged; nothing is rethrown or reported to onComplete.
                LogUtils.e("RecentTransferHelper: Failed to save recent transfer: ${e.message}")
            } finally {
                // Being in finally makes the callback run after both success and failure. The
                // switch to Main delivers it on the main thread.
                withContext(Dispatchers.Main) {
                    onComplete?.invoke()
                }
            }
        }
    }
}
