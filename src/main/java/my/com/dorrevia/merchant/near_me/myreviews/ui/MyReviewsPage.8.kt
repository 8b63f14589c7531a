package my.com.dorrevia.merchant.near_me.myreviews.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import my.com.dorrevia.common.merchant.MerchantReviewType
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.library_compose_ui.ui.RatingBarComponent
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.common.ui.ProfileAvatar
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsState
import my.com.dorrevia.merchant.near_me.myreviews.tracker.NearMeMyReviewsTracker
import my.com.dorrevia.merchant.near_me.myreviews.ui.skeleton.ReviewListSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.shadow.blur.cBottomLightShadow

// Tracks the "see all" click and opens the review detail for the given reviews.
private fun reviewHistorySeeAllClick(
    tracker: NearMeMyReviewsTracker,
    function: (ReviewDetail) -> Unit, reviews: List<UserReview>, isHavePhoto: Boolean) {
    tracker.onMyReviewsPageSeeAllClick()
    // Detail always opens at index 0, the first of the passed reviews.
    function(ReviewDetail(reviews, 0, isHavePhoto = isHavePhoto))
}

@Composable
private fun ReviewHistorySection(
    i18n : MyReviewsI18ns,
    state: MyReviewsState,
    loader : ImageLoader,
    function: (ReviewDetail) -> Unit,
    tracker: NearMeMyReviewsTracker
){
    // Loading wins over all other state, so a reload shows the skeleton even while older reviews
    // are still held.
    if(state.getReviewState.isLoadingReview){
     ReviewListSkeleton()
    }
    else if(state.getReviewState.reviews.isEmpty()){
        // With no reviews, an error shows the error view and only a clean empty result shows the
        // empty view.
        if(state.getReviewState.isLoadReviewError){
            ReviewHistoryError(i18n.pageI18n)
        }else{
            ReviewHistoryEmpty(i18n.pageI18n)
        }

    }else{
        // An error hides the list even when reviews are already loaded, so stale reviews are never
        // shown next to a failed reload.
        if(state.getReviewState.isLoadReviewError){
            ReviewHistoryError(i18n.pageI18n)
        }else{
            ReviewHistoryList(i18n,state,loader,function,tracker)
        }

    }
}

@Composable
@Suppress("FunctionName")
fun ValleRiaItemComponent(
    i18n: IToBeReviewedI18n,
    item: ValleRiaItem,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    style: MerchantReviewType,
    onRatingChanged: (Float) -> Unit
) {
    Column(
        modifier = modifier.cBottomLightShadow()
            .border(1.dp, cColor().tngdBorderMedium, RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundDefault, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The merchant avatar and its spacer appear only for paid reviews that are still
            // pending.
            if (style == MerchantReviewType.PAID_PENDING_REVIEW) {
                ProfileAvatar(
                    Modifier.size(48.dp),
                    imageLoader,
                    item.merchantPhoto.toValidString()
                ) {}
                Spacer(Modifier.width(16.dp))
            }
            Column {
                // Unpaid reviews have no merchant title here, so a generic prompt replaces the
                // merchant name.
                val titleValue = if (style == MerchantReviewType.UN_PAID_REVIEW) {
                    i18n.howWasYourExperience
                } else {
                    item.merchantName
                }
                // The title is held to one line and ellipsized so long merchant names keep the row
                // height fixed.
                Text(
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cTextStyle().caption,
                    text = titleValue
                )
                Spacer(Modifier.height(4.dp))
                // The visit time is shown only for paid pending reviews, because it is built from
                // the payment time.
                if (style == MerchantReviewType.PAID_PENDING_REVIEW) {
                    // The pattern uses a 12-hour clock with an AM/PM marker, for example "05 Mar
                    // 2024, 03:07 PM".
                    val currentTime = TimeUtils.formTimeMils(item.paymentTime , "dd MMM yyyy, hh:mm a")
                    val visitOn = i18n.visitedOn(currentTime)
                    AutoScaledText(visitOn)
                }
            }

        }
        Spacer(Modifier.height(8.dp))
        // Each rating change is passed straight to the caller, so the caller owns the rating
        // value.
        RatingBarComponent(
            function = onRatingChanged
        )
    }
}
