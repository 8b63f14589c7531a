/*
 * Builds the app's WorkManager workers by comparing the requested class name with three known
 * worker classes and constructing the match with the given context and parameters. Returning null
 * for any other name lets WorkManager fall back to its default reflective creation.
 */
package my.com.dorrevia.ewallet

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import my.com.dorrevia.home.fusedlocation.BackgroundLocationWorker
import my.com.dorrevia.merchant.near_me.statistic.upload.worker.ImpressionUploaderWorker
import my.com.dorrevia.merchant.near_me.statistic.upload.worker.LikeShareUploaderWorker

class WorkerManagerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Names are compared as fully qualified class names, which is how WorkManager passes the
        // worker class to the factory.
        return if (workerClassName == BackgroundLocationWorker::class.java.name) {
            BackgroundLocationWorker(appContext, workerParameters)
        } else if (workerClassName == LikeShareUploaderWorker::class.java.name) {
            LikeShareUploaderWorker(appContext, workerParameters)
        } else if (workerClassName == ImpressionUploaderWorker::class.java.name) {
            ImpressionUploaderWorker(appContext, workerParameters)
         } else null
    }
}
