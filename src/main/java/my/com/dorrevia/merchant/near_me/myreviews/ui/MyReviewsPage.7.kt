package my.com.dorrevia.merchant.near_me.myreviews.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.common.ui.ReviewContentSection
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsState
import my.com.dorrevia.merchant.near_me.myreviews.tracker.NearMeMyReviewsTracker
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateUtil
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
private fun ReviewHistoryError(i18n: IMyReviewsPageI18n) {
	Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
		// Background is drawn before clip here, so the white fill is not rounded; the list box
		// below clips first and gets rounded corners.
		Box(
			modifier = Modifier
				.background(Color.White)
				.clip(RoundedCornerShape(8.dp))
				.fillMaxWidth(),
			contentAlignment = Alignment.TopStart
		) {
			MyReviewsSection(
				i18n.reviewHistorySectionTitle,
				i18n.sectionErrorContent,
				true
			)
		}
	}
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun ReviewHistoryErrorPreview() {
	// Uses the preview i18n so the error layout renders without real strings.
	ReviewHistoryError(MyReviewsPageI18nPreview())
}

@Composable
private fun ReviewHistoryList(
	i18ns: MyReviewsI18ns,
	state: MyReviewsState,
	loader: ImageLoader,
	navigateToReviewHistory: (ReviewDetail) -> Unit,
	tracker: NearMeMyReviewsTracker
) {
	val reviews = state.getReviewState.reviews
	val lastPage = state.getReviewState.isLastPage
	// reviews.first() throws NoSuchElementException on an empty list, so this composable must only
	// be shown when the review state holds at least one review.
	val firstReview = reviews.first()

	Box(
		modifier = Modifier
			.clip(RoundedCornerShape(8.dp))
			.background(Color.White)
			.fillMaxWidth(),
		contentAlignment = Alignment.TopStart
	) {
		Column(
			modifier = Modifier.padding(16.dp),
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalAlignment = Alignment.Start
		) {
			Text(
				modifier = Modifier.fillMaxWidth(),
				text = i18ns.pageI18n.reviewHistorySectionTitle,
				style = cTextStyle().subTitle
			)

			Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
				ReviewContentSection(
					postTimeUtil = PostDateUtil(),
					i18n = i18ns.reviewI18n,
					review = firstReview,
					loader = loader,
					reviewPage = ReviewPage.PROFILE_REVIEW
				) {
					// Opens the history with the full loaded list and start index 0, matching the
					// single review shown above, which is always the first one.
					navigateToReviewHistory(ReviewDetail(reviews, 0))
				}
			}

			Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
				CButton.Tertiary.Large(
					attr = ComponentAttr(size = ComponentSize.MatchParent),
					text = i18ns.reviewI18n.seeAllReviews(state.getReviewState.totalReview.toString()),
					onClick = {
						onSeeAllReviewsClick(tracker, navigateToReviewHistory, reviews, lastPage)
					}
				)
			}
		}
	}
}
