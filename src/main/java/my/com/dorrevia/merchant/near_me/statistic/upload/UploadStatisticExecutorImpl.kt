/*
 * Routes impression and interaction upload requests to the matching scheduler. Each public method
 * fixes the type and hands it to upload. upload first checks that type's contingency flag from
 * NearMeAmcsCenter. Only when the flag is off does it build a fresh scheduler and call it with the
 * stored context.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload

import android.content.Context
import my.com.dorrevia.merchant.near_me.main.NearMeAmcsCenter
import my.com.dorrevia.merchant.near_me.statistic.upload.domain.model.UploadStatisticType

class UploadStatisticExecutorImpl(
    private val context: Context
) : IUploadStatisticExecutor {

    /**
     * Returns a new scheduler on each call; the when has no else, so a new UploadStatisticType
     * value fails to compile until it gets a branch here.
     */
    private fun getUploaderByType(uploadType: UploadStatisticType): IUploadStatistic {
        return when (uploadType) {
            UploadStatisticType.INTERACTION -> UploadInteractionStatisticWorkerImpl()
            UploadStatisticType.IMPRESSION -> UploadImpressionStatisticWorkerImpl()
        }
    }

    private fun isContingencyOn(uploadType: UploadStatisticType): Boolean {
        return when (uploadType) {
            UploadStatisticType.INTERACTION -> NearMeAmcsCenter.getInteractionConfig().isContingencyOn
            UploadStatisticType.IMPRESSION -> NearMeAmcsCenter.getImpressionConfig().isContingencyOn
        }
    }

    private suspend fun upload(context: Context, uploadType: UploadStatisticType) {
        // Example: impression contingency on and interaction off means uploadImpression schedules
        // nothing while uploadInteraction still enqueues its worker.
        if (isContingencyOn(uploadType)) return
        getUploaderByType(uploadType).upload(context)
    }

    override suspend fun uploadImpression() {
        upload(context, UploadStatisticType.IMPRESSION)
    }

    override suspend fun uploadInteraction() {
        upload(context, UploadStatisticType.INTERACTION)
    }
}
