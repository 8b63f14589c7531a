/*
 * Implements the local interaction repository by forwarding each call to a store taken from
 * MerchantDbManager. Domain interactions are converted to entities on insert, and entities are
 * returned as they are on read.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local

import my.com.dorrevia.merchant.common.data.MerchantDbManager
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.entity.ReviewInteractionEntity
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.model.ReviewInteraction

class LikeShareLocalRepositoryImpl : ILikeShareLocalRepository {
    /**
     * The store is taken from MerchantDbManager once, when the repository is constructed, so
     * MerchantDbManager must be ready by then.
     */
    private val likeShareDao = MerchantDbManager.merchantLikeShareDb

    override suspend fun delete(likeShares: List<ReviewInteractionEntity>) {
        likeShareDao.delete(likeShares)
    }

    override suspend fun getLikeShareEntities(limit: Int): List<ReviewInteractionEntity?> {
        return likeShareDao.getAll(limit)
    }

    override suspend fun insertAll(reviewInteraction: List<ReviewInteraction>) {
        // Converts every interaction before a single batch insert, so an empty list inserts
        // nothing.
        likeShareDao.insert(reviewInteraction.map { it.toInteractionEntity() })
    }

    override suspend fun isInteractionExistInDb(): Boolean {
        return likeShareDao.isInteractionExist()
    }

}
