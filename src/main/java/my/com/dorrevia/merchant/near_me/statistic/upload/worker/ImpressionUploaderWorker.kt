/*
 * Uploads stored review impression records in batches from a background worker by filling in the
 * hooks of BackgroundUploaderBaseWorker. A batch is read from the local impression repository,
 * with its size capped by the lazily loaded impression config. It is converted with
 * toImpressionView and sent through the remote repository for a given user id. The same entity
 * list can then be handed to deleteItemsInDb to remove those rows. The base class receives the
 * dispatcher and the "Impression" label from the constructor.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload.worker

import android.content.Context
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.merchant.near_me.main.NearMeAmcsCenter
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.IImpressionLocalRepository
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.ImpressionLocalRepositoryImpl
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.entity.ReviewImpressionEntity
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.remote.repository.IImpressionRemoteRepository
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.remote.repository.ImpressionRemoteRepositoryImpl
import my.com.dorrevia.merchant.near_me.statistic.upload.domain.model.MerchantBackgroundConfig

class ImpressionUploaderWorker : BackgroundUploaderBaseWorker<ReviewImpressionEntity> {

    private val impressionRemoteRepository: IImpressionRemoteRepository
    private val impressionLocalRepository: IImpressionLocalRepository

    /**
     * Only context and params are required; the IO dispatcher and both repository implementations
     * are defaults that a caller may replace.
     */
    constructor(
        appContext: Context,
        workerParams: WorkerParameters,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        impressionRemoteRepository: IImpressionRemoteRepository = ImpressionRemoteRepositoryImpl(),
        impressionLocalRepository: IImpressionLocalRepository = ImpressionLocalRepositoryImpl()
    ) : super(appContext, workerParams, dispatcher, "Impression") {
        this.impressionRemoteRepository = impressionRemoteRepository
        this.impressionLocalRepository = impressionLocalRepository
    }

    /**
     * Fixed at 2, which differs from the 1 returned by LikeShareUploaderWorker.
     */
    override suspend fun getLockId(): Int = 2

    /**
     * Inverts the repository's existence check, so true means no impression rows are stored.
     */
    override suspend fun isLocalDbEmpty(): Boolean = !impressionLocalRepository.isImpressionExist()

    /**
     * The batch limit from the shared config is passed to the repository as the count, so batch
     * size follows the remote config rather than a constant.
     */
    override suspend fun getFromLocalDb(): List<ReviewImpressionEntity> =
        impressionLocalRepository.getImpressionEntities(config.maxUploadCountPerBatch)

    /**
     * Each stored entity is converted to an impression view before upload, keeping list order and
     * size.
     */
    override suspend fun getUploadTask(userId: String, viewData: List<ReviewImpressionEntity>) =
        impressionRemoteRepository.uploadImpressionViews(userId, viewData.map { it.toImpressionView() })

    /**
     * Deletes the entities passed in, so a caller can remove just the batch it read and uploaded.
     */
    override suspend fun deleteItemsInDb(viewData: List<ReviewImpressionEntity>) {
        impressionLocalRepository.delete(viewData)
    }

    companion object {
        /**
         * Loaded from NearMeAmcsCenter on first access, then kept for the process lifetime and
         * shared by every instance of this worker.
         */
        val config: MerchantBackgroundConfig by lazy { NearMeAmcsCenter.getImpressionConfig() }
    }
}
