/*
 * Declares the local storage contract for review like and share interactions: insert domain
 * interactions, read a bounded batch of stored entities, delete entities and check whether any
 * exist.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local

import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.entity.ReviewInteractionEntity
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.model.ReviewInteraction

interface ILikeShareLocalRepository {
    suspend fun insertAll(reviewInteraction: List<ReviewInteraction>)
    suspend fun delete(likeShares: List<ReviewInteractionEntity>)
    /**
     * Entries are nullable in the signature, so callers must handle nulls.
     */
    suspend fun getLikeShareEntities(limit: Int): List<ReviewInteractionEntity?>
    suspend fun isInteractionExistInDb(): Boolean
}
