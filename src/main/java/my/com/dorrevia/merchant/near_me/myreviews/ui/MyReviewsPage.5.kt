package my.com.dorrevia.merchant.near_me.myreviews.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.common.ui.ProfileAvatar
import my.com.dorrevia.merchant.common.util.formatCount
import my.com.dorrevia.merchant.near_me.myreviews.data.model.ProfileStatistics
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvents
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsState
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Chooses among the review list, an error card and an empty-state card for the to-be-reviewed
 * section.
 */
@Composable
private fun PendingReviewSection(
    i18ns: MyReviewsI18ns,
    state: MyReviewsState,
    events: MyReviewsEvents,
    loader: ImageLoader,
    navigator: IMerchantNavigator
) {
    // Loaded reviews take priority over the error flag: if an earlier page loaded and a later one
    // failed, the list stays on screen instead of the error card.
    if (state.valleRiaState.reviews.isNotEmpty()) {
        MyReviewsToBeReviewedSection(
            i18ns,
            state.valleRiaState.reviews,
            events,
            loader,
            navigator,
            state.valleRiaState.isLastPage
        )
    } else {
        // Only reached with an empty list, so an error here means nothing can be shown; the third
        // argument marks the section as an error state.
        if (state.valleRiaState.isError) {
            MyReviewsSection(
                i18ns.pageI18n.toBeReviewedSectionTitle,
                i18ns.pageI18n.sectionErrorContent,
                true
            )
        } else {
            // Empty list without an error shows the plain placeholder content under the same
            // section title.
            MyReviewsSection(
                i18ns.pageI18n.toBeReviewedSectionTitle,
                i18ns.pageI18n.toBeReviewedSectionContent
            )
        }
    }
}

// White rounded card with the avatar, the name and the review/view/like counts.
@Composable
private fun Profile(
    i18n: IMyReviewsPageI18n,
    statistics: ProfileStatistics?,
    loader: ImageLoader
) {
    // Local helper for one count over its label; the number goes through formatCount, so large
    // values show in its shortened form.
    @Composable
    fun Statistic(
        value: Long,
        label: String
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Only the number is centred; the label keeps the style's default alignment inside the
            // centred column.
            Text(
                text = formatCount(value),
                style = cTextStyle().subTitle.copy(
                    color = cColor().tngdTextSemiStrong,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            Text(
                text = label,
                style = cTextStyle().subTitle.copy(
                    color = cColor().tngdTextSemiStrong,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400)
                )
            )
        }
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ProfileAvatar(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(72.dp), loader = loader,
                url = statistics?.profileImageUrl ?: ""
            ) {
                // Fills the clipped 72dp circle, so the placeholder keeps the round avatar shape.
                Box(Modifier.fillMaxSize().background(Color.LightGray))
            }

            Spacer(modifier = Modifier.width(20.dp))

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = statistics?.name ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    style = cTextStyle().subTitle.copy(
                        fontWeight = FontWeight(600)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The name row uses one line with ellipsis, so a long name never pushes the counts
                // down; this fixed gap keeps the counts at a steady height below it.
                Spacer(modifier = Modifier.height(16.dp))
                // SpaceBetween spreads the three counts across the width left after the avatar and
                // the 20dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Missing statistics at any level show as zero counts rather than hiding the
                    // row, so the card layout stays the same while data loads.
                    Statistic(
                        statistics?.profileStatistics?.totalReviews ?: 0L,
                        i18n.profileStatsReviews
                    )
                    Statistic(
                        statistics?.profileStatistics?.totalImpressions ?: 0L,
                        i18n.profileStatsViews
                    )
                    Statistic(
                        statistics?.profileStatistics?.totalLikes ?: 0L,
                        i18n.profileStatsLikes
                    )
                }
            }
        }
    }
}
