/*
 * Returns statistics wrapped in a success-or-failure state instead of throwing.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.source.repo

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.near_me.myreviews.data.model.ProfileStatistics

interface IMyReviewsRepository {
    suspend fun getProfileStats(): CommonNetworkResultState<ProfileStatistics>
}
