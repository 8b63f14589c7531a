/*
 * Implements the impression repository by converting views to entities and passing each call
 * straight to the Room DAO.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local

import my.com.dorrevia.merchant.common.data.MerchantDbManager
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.entity.ReviewImpressionEntity
import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ReviewImpressionView

internal class ImpressionLocalRepositoryImpl : IImpressionLocalRepository {

    /**
     * Read once at construction, so every call on this repository goes to the same DAO.
     */
    private val impressionDao: MerchantImpressionDao =
        MerchantDbManager.merchantImpressionDb

    override suspend fun insertAll(impressions: List<ReviewImpressionView>) =
        impressionDao.insert(impressions.map { it.toImpressionEntity() })

    override suspend fun getImpressionEntities(limit: Int) = impressionDao.getAll(limit)

    override suspend fun delete(impressionEntities: List<ReviewImpressionEntity>) =
        impressionDao.delete(impressionEntities)

    /**
     * True when at least one impression row is stored, per the DAO's EXISTS query.
     */
    override suspend fun isImpressionExist(): Boolean = impressionDao.isImpressionEmpty()
}
