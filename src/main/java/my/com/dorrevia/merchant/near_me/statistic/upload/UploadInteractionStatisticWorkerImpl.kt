/*
 * Schedules a one-time like/share upload worker through WorkManager, unless the shared lock
 * manager reports that uploader already running.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import my.com.dorrevia.merchant.near_me.statistic.upload.worker.BackgroundUploaderBaseWorker
import my.com.dorrevia.merchant.near_me.statistic.upload.worker.LikeShareUploaderWorker

class UploadInteractionStatisticWorkerImpl : IUploadStatistic {

    // Lock id 1 belongs to the like/share uploader
    private suspend fun isLikeShareUploaderRunning(): Boolean {
        return BackgroundUploaderBaseWorker.nearMeLockManager.checkIsRunning(1)
    }

    override suspend fun upload(context: Context) {
        if (isLikeShareUploaderRunning()) return

        // KEEP means a pending or running unique work named "InteractionWorker" makes WorkManager
        // ignore this new request, so repeated calls never stack workers.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "InteractionWorker",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(LikeShareUploaderWorker::class.java)
                .build()
        )
    }
}
