/*
 * Declares suspend operations on stored review impressions: views go in, and entity rows come out
 * and are deleted.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local

import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.entity.ReviewImpressionEntity
import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ReviewImpressionView

interface IImpressionLocalRepository {

    suspend fun insertAll(impressions: List<ReviewImpressionView>)

    /**
     * Returns at most limit rows; passing them to delete removes exactly those rows, because
     * deletion matches on id.
     */
    suspend fun getImpressionEntities(limit: Int): List<ReviewImpressionEntity>

    suspend fun delete(impressionEntities: List<ReviewImpressionEntity>)

    suspend fun isImpressionExist(): Boolean
}
