/*
 * Uploads stored like and share interactions in batches from a background worker by filling in the
 * hooks of BackgroundUploaderBaseWorker. Rows come from the local like/share repository, with the
 * batch size taken from the lazily loaded interaction config. Null rows are dropped, and each
 * entity is converted with toReviewInteraction before being sent for a user id. The same list can
 * then be deleted locally. The constructor passes the dispatcher and the "LikeShare" label to the
 * base class.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload.worker

import android.content.Context
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.merchant.near_me.main.NearMeAmcsCenter
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.ILikeShareLocalRepository
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.LikeShareLocalRepositoryImpl
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.entity.ReviewInteractionEntity
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.remote.repository.ILikeShareRemoteRepository
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.remote.repository.LikeShareRemoteRepositoryImpl
import my.com.dorrevia.merchant.near_me.statistic.upload.domain.model.MerchantBackgroundConfig

class LikeShareUploaderWorker : BackgroundUploaderBaseWorker<ReviewInteractionEntity> {

    private val likeShareRemoteRepository: ILikeShareRemoteRepository
    private val likeShareLocalRepository: ILikeShareLocalRepository

    /**
     * Context and params are required; the IO dispatcher and both repositories fall back to
     * default implementations when not supplied.
     */
    constructor(
        appContext: Context,
        workerParams: WorkerParameters,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        likeShareRemoteRepository: ILikeShareRemoteRepository = LikeShareRemoteRepositoryImpl(),
        likeShareLocalRepository: ILikeShareLocalRepository = LikeShareLocalRepositoryImpl()
    ) : super(appContext, workerParams, dispatcher, "LikeShare") {
        this.likeShareRemoteRepository = likeShareRemoteRepository
        this.likeShareLocalRepository = likeShareLocalRepository
    }

    /**
     * Fixed at 1, which differs from the 2 used by ImpressionUploaderWorker.
     */
    override suspend fun getLockId(): Int = 1

    /**
     * True only when the interaction existence check reports no stored rows.
     */
    override suspend fun isLocalDbEmpty(): Boolean = !likeShareLocalRepository.isInteractionExistInDb()

    /**
     * Drops any null rows, so the conversion in getUploadTask and the later delete only see real
     * entities. For example, a batch of 3 with one null yields 2.
     */
    override suspend fun getFromLocalDb(): List<ReviewInteractionEntity> =
            likeShareLocalRepository.getLikeShareEntities(config.maxUploadCountPerBatch).filterNotNull()

    override suspend fun getUploadTask(userId: String, viewData: List<ReviewInteractionEntity>) =
        likeShareRemoteRepository.uploadLikeShare(userId, viewData.map { it.toReviewInteraction() })

    override suspend fun deleteItemsInDb(viewData: List<ReviewInteractionEntity>) {
        // Removes exactly the entities given, which is the filtered batch when the caller passes
        // what getFromLocalDb returned.
        likeShareLocalRepository.delete(viewData)
    }

    companion object {
        /**
         * Read once from NearMeAmcsCenter on first use and shared across all instances of this
         * worker.
         */
        val config: MerchantBackgroundConfig by lazy { NearMeAmcsCenter.getInteractionConfig() }
    }
}
