/*
 * Schedules a one-time impression upload worker through WorkManager, unless the shared lock
 * manager reports that uploader already running.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import my.com.dorrevia.merchant.near_me.statistic.upload.worker.BackgroundUploaderBaseWorker
import my.com.dorrevia.merchant.near_me.statistic.upload.worker.ImpressionUploaderWorker

class UploadImpressionStatisticWorkerImpl : IUploadStatistic {

    // Lock id 2 belongs to the impression uploader
    private suspend fun isImpressionUploaderRunning(): Boolean {
        return BackgroundUploaderBaseWorker.nearMeLockManager.checkIsRunning(2)
    }

    override suspend fun upload(context: Context) {
        if (isImpressionUploaderRunning()) return

        // KEEP means a pending or running unique work named "ImpressionWorker" makes WorkManager
        // ignore this new request, so repeated calls never stack workers.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ImpressionWorker",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(ImpressionUploaderWorker::class.java)
                .build()
        )
    }
}
