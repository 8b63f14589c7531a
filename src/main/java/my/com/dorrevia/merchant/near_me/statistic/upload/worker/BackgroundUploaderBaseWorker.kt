package my.com.dorrevia.merchant.near_me.statistic.upload.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.network_handler.callApiSixRequest
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.merchant.common.util.getUserId
import my.com.dorrevia.merchant.near_me.statistic.upload.domain.model.NearMeUploaderRunningStatusLockManager

/**
 *
 * @param appContext The application's context.
 * @param workerParams Contains user generated request data if any.
 *
 */

abstract class BackgroundUploaderBaseWorker<T>(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val dispatcher: CoroutineDispatcher,
    private val workerName: String = ""
) : CoroutineWorker(appContext, workerParams) {

    /**
     * One lock manager is shared by every subclass and worker instance, so running status is
     * tracked per lock id across all uploaders.
     */
    companion object{
        val nearMeLockManager by lazy {
            NearMeUploaderRunningStatusLockManager()
        }
    }

    private var weakNetworkFailure = false

    override suspend fun doWork(): Result {
        val bgName = workerName
        val lockId = getLockId()
        // The lock id is marked as running before the connectivity check, so the manager sees this
        // worker as active from the start.
        nearMeLockManager.updateRunningStatus(lockId, true)

        val isConnected = isNetConnected(appContext)
        if (!isConnected){

            return Result.success()
        }

        var shouldContinue = verifyShouldContinueUpload(lockId)

        // Each pass uploads one batch read from the local DB. The loop ends when the lock manager
        // says to stop, no rows remain, or an upload fails with a weak-network status.
        while (shouldContinue){
            val items = getFromLocalDb()
            //upload
            withContext(dispatcher){
                uploadData(items)
            }
            if (weakNetworkFailure) break
            // Connectivity is checked again after every batch, so the worker stops instead of
            // retrying repeatedly while offline.
            val goodConnection = isNetConnected(appContext)
            if (!goodConnection) {
                return Result.success()
            }
            shouldContinue = verifyShouldContinueUpload(lockId)
            if (!shouldContinue)break
        }
        // Running status is cleared only on this path, after the loop exits normally.
        nearMeLockManager.updateRunningStatus(lockId, false)
        return if (weakNetworkFailure) Result.retry() else Result.success()
    }

    @SuppressLint("CheckResult")
    suspend fun uploadData(items:List<T>) {
        val bgName = workerName
        //upload
        weakNetworkFailure = false
        val callRequestInfo = CallRequestInfo(false, false)
        items.toString()
        callApiSixRequest(callRequestInfo, requestTask = {
            var userId = getUserId()
            getUploadTask(userId, items)
        }, successHandling = {
            bgName
            deleteItemsInDb(items)
        }, customErrorHandler = {
            bgName
            it.status
            if (!(weakNetworkStatus.contains(it.status))) {
                // Client errors outside weakNetworkStatus drop the batch so it is not resent.
                // Weak-network statuses keep the rows for a later pass.
                deleteItemsInDb(items)
            } else {
                weakNetworkFailure = true
            }
            false
        })
    }

    /**
     * Delete items in local DB
     */
    abstract suspend fun deleteItemsInDb(items:List<T>)

    private suspend fun verifyShouldContinueUpload(lockId:Int):Boolean{
        // Continuing requires both the lock manager's approval and a local DB that is not empty.
        return nearMeLockManager.verifyShouldContinueRunning(lockId){
            isLocalDbEmpty() == false
        }
    }


    // API uploading
    abstract suspend fun getUploadTask(
        userId: String,
        items: List<T>
    ): CommonNetworkResultState<Nothing?>

    /**
     * Get data to be uploaded from local DB
     */
    abstract suspend fun getFromLocalDb():List<T>

    /**
     * To check and lock the upload process
     */
    abstract suspend fun getLockId():Int

    /**
     *  Check if there is anything left in the local DB
     */
    abstract suspend fun isLocalDbEmpty():Boolean


}
