/*
 * Builds the review interaction from the view model's scope, its like and share local repository,
 * and the interaction config.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import androidx.lifecycle.viewModelScope
import my.com.dorrevia.merchant.near_me.main.NearMeAmcsCenter
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.ReviewInteractionImpl

internal class ReviewInteractionFactory(
    private val viewModel: ReviewViewModel
) {
    suspend fun execute(): ReviewInteractionImpl {
        return ReviewInteractionImpl(
            appScope = viewModel.viewModelScope,
            serviceInfo = NearMeAmcsCenter.getInteractionConfig(),
            likeShareLocalRepository = viewModel.likeShareLocalRepository,
            startInteractionUploadStatistic = {
                viewModel.sendEvent(ReviewOneTimeEvent.StartInteractionUploadStatistic())
            }
        )
    }
}
