package my.com.dorrevia.merchant.near_me.myreviews.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoaders
import my.com.dorrevia.common.pagination.PaginationNetworkResultErrorState
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.common.ui.ReviewContentSection
import my.com.dorrevia.merchant.common.ui.TabErrorExecutor
import my.com.dorrevia.merchant.near_me.myreviews.data.model.ProfileStatistics
import my.com.dorrevia.merchant.near_me.myreviews.data.model.Statistics
import my.com.dorrevia.merchant.near_me.review.data.fake.FakeNearMeReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateUtil
import my.com.dorrevia.uikit_v2.common.utils.cColor

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ProfilePreview() {
    // The long repeated name checks how the profile header handles overflowing text.
    Profile(MyReviewsPageI18nPreview(), ProfileStatistics("John Doe John Doe John Doe John Doe", "", Statistics(23, 555, 55)), ImageLoaders.create(LocalContext.current))
}

@Composable
internal fun RefreshErrorContent(state: PaginationNetworkResultErrorState) {
    // The modifier is built first and handed to LazyColumn through run, so the list itself fills
    // the screen and carries the default background.
    Modifier
        .fillMaxSize()
        .background(cColor().tngdBackgroundDefault)
        .run {
            // The single error item sits in a LazyColumn rather than a plain Box so the error
            // content can still scroll when it is taller than the screen.
            LazyColumn(modifier = this) {
                item {
                    TabErrorExecutor(state)
                }
            }
        }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewContentPreview() {
    val items = FakeNearMeReviewRemoteDataSource().getItems()
    val postDateUtil = PostDateUtil(PostDateI18nPreview())
    ReviewContentSection(
        postDateUtil,
        ReviewI18nPreview(),
        items.random(),
        ImageLoaders.create(LocalContext.current),
        ReviewPage.PROFILE_REVIEW,
    ) {

    }
}



@Composable
private fun ReviewHistoryEmpty(i18n: IMyReviewsPageI18n) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(Color.White)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
        ) {
            MyReviewsSection(
                i18n.getReviewHistorySectionTitle(),
                i18n.getReviewHistorySectionContent()
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ReviewHistoryEmptyPreview() {
    ReviewHistoryEmpty(MyReviewsPageI18nPreview())
}
