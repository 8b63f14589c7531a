/*
 * Shows extra shop details for a brand profile in a modal bottom sheet: opening status, phone
 * number, address, a rating summary and a write-review button. The public composable builds the
 * sheet only while visible is true. Inside, it stacks private row composables in a column, with
 * thin grey dividers between them. The phone row, the address row and the review button are left
 * out when their source values are empty or absent. The rows hold no state of their own; each tap
 * passes data to a callback from the caller, so navigation and dismissal stay with the caller.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.ui.ChangeBottomNavigationBarWhite
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusType
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.brand_profile.IBrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.PreviewBrandProfileI18n
import my.com.dorrevia.near_me.ui.review.ui.ShopListingRating
import my.com.dorrevia.near_me.ui.review.ui.component.MiddleGraySmallCircle
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@OptIn(ExperimentalMaterial3Api::class)
@ExcludeFromGeneratedJacocoReport
@Composable
fun BrandProfileMoreInfoDialog(
    shopInfoModel: ShopDetail,
    visible: Boolean,
    i18n: IBrandProfileI18n,
    onDismiss: () -> Unit,
    onOpenTimeClick: (List<ShopBusinessHour>) -> Unit,
    onPhoneClick: (String) -> Unit,
    onLocationDetailClick: (String) -> Unit,
    onWriteReviewClick: (String) -> Unit,
) {

    // Setting skipPartiallyExpanded to true makes the sheet open straight to full height.
    // confirmValueChange accepts only a target of SheetValue.Hidden, so a drag that would settle
    // the sheet in any other state is refused.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            it == SheetValue.Hidden
        }

    )

    // When visible is false, nothing below is composed and the sheet leaves the screen. The sheet
    // state is remembered outside this branch, so it is kept when visibility toggles.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ) {
            ChangeBottomNavigationBarWhite()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color(0xFFFFFFFF),
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ShopDetailInfo(shopInfoModel, i18n)
                Spacer(modifier = Modifier.height(16.dp))
                OpenTimeItem(shopInfoModel, i18n, onOpenTimeClick)
                Spacer(modifier = Modifier.height(16.dp))
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFFE4E7EA)
                        )
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The phone row and its divider are composed together, so an empty contactNo
                // removes both and leaves no stray separator line.
                if (shopInfoModel.contactNo.isNotEmpty()) {
                    PhoneItem(shopInfoModel, onPhoneClick)
                    Spacer(modifier = Modifier.height(16.dp))
                    Spacer(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(
                                color = Color(0xFFE4E7EA)
                            )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The address row follows the same rule as the phone row: with an empty
                // formattedAddress, neither the row nor its divider appears.
                if (shopInfoModel.locationDetails.formattedAddress.isNotEmpty()) {
                    DetailLocationItem(shopInfoModel, onLocationDetailClick)
                    Spacer(modifier = Modifier.height(16.dp))
                    Spacer(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(
                                color = Color(0xFFE4E7EA)
                            )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                ReviewerNumsItem(shopInfoModel, i18n)
                Spacer(modifier = Modifier.height(16.dp))
                // reviewToken is nullable. The button appears only for a non-null, non-empty
                // token, and that token is passed to the callback unchanged.
                shopInfoModel.reviewToken?.let { token ->
                    if (token.isNotEmpty()) {
                        WriteReviewButton(token, onWriteReviewClick)
                    }
                }
            }
        }
    }
}

/**
 * Builds the opening-hours row, a fixed 24dp line. Tapping anywhere on it passes the full
 * businessHours list to the caller. The visible text comes from two helpers: getOpenStatus returns
 * a pair, used here as label text (first) and its colour (second), and getNextOpenInfo returns a
 * string.
 */
@Composable
private fun OpenTimeItem(
    detail: ShopDetail,
    i18n: IBrandProfileI18n,
    onOpenTimeClick: (List<ShopBusinessHour>) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .clickableWithoutRipple {
                onOpenTimeClick(detail.businessHours)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = R.drawable.near_me_time_logo), contentDescription = null)
        Spacer(modifier = Modifier.width(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val status = detail.businessHourStatusDisplay.status
            // The next-opening text is built from the status plus the currentDay, day and time
            // fields of businessHourStatusDisplay.
            val nextOpen = getNextOpenInfo(
                status,
                i18n,
                detail.businessHourStatusDisplay.currentDay,
                detail.businessHourStatusDisplay.day,
                detail.businessHourStatusDisplay.time,
            )
            // The third argument is true only when the shop is CLOSED and no time is given. For
            // example, CLOSED with time "" passes true, while CLOSED with a time set passes false.
            val statusInfo = getOpenStatus(
                status,
                i18n,
                status == ShopBusinessHourStatusType.CLOSED && detail.businessHourStatusDisplay.time.isBlank(),
            )

            if (statusInfo.first.isNotBlank()) {
                Text(
                    text = statusInfo.first,
                    style = cTextStyle().small,
                    color = statusInfo.second
                )
            }
            // The dot separator needs both texts to be non-blank. With only one of them present,
            // no dangling dot or extra spacing is drawn.
            if (statusInfo.first.isNotBlank() && nextOpen.isNotBlank()) {
                Spacer(modifier = Modifier.width(4.dp))
                MiddleGraySmallCircle()
                Spacer(modifier = Modifier.width(4.dp))
            }
            if (nextOpen.isNotBlank()) {
                // For OPEN_ALL_DAY, the second text reuses the status colour so both parts match.
                // Every other status uses the medium text colour.
                Text(
                    text = nextOpen,
                    style = cTextStyle().small,
                    color = if (status == ShopBusinessHourStatusType.OPEN_ALL_DAY)
                        statusInfo.second
                    else
                        cColor().tngdTextMedium
                )
            }
        }
        // The weighted spacer takes all leftover width, which pins the arrow to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        Image(painter = painterResource(id = R.drawable.near_me_arrow_right), contentDescription = null)
    }
}

/**
 * Builds a fixed-height row with a phone icon, the number as given and an arrow. A tap passes the
 * raw contactNo string to onPhoneClick.
 */
@Composable
private fun PhoneItem(
    detail: ShopDetail,
    onPhoneClick: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .clickableWithoutRipple {
                onPhoneClick(detail.contactNo)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = R.drawable.near_me_phone_logo), contentDescription = null)
        Spacer(modifier = Modifier.width(16.dp))
        Text(text = detail.contactNo, style = cTextStyle().small, color = cColor().tngdTextMedium)
        Spacer(modifier = Modifier.weight(1f))
        Image(painter = painterResource(id = R.drawable.near_me_arrow_right), contentDescription = null)
    }
}

/**
 * Builds the address row without a fixed height, so long addresses can wrap across several lines.
 * Top alignment keeps the map icon and the arrow level with the first line of text. A tap sends
 * the merchant name and address joined by a comma and space, for example "Cafe A, 1 Main St".
 */
@Composable
private fun DetailLocationItem(
    detail: ShopDetail,
    onLocationDetailClick: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutRipple {
                onLocationDetailClick(
                    "${detail.merchantName}, ${detail.locationDetails.formattedAddress}"
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(painter = painterResource(id = R.drawable.near_me_map_logo), contentDescription = null)
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the address text all the width left over from the icon and spacer. The
        // trailing arrow is measured first, so it stays visible even when the text wraps.
        Text(
            modifier = Modifier.weight(1f),
            text = detail.locationDetails.formattedAddress,
            style = cTextStyle().small,
            color = cColor().tngdTextMedium,
        )
        Image(painter = painterResource(id = R.drawable.near_me_arrow_right), contentDescription = null)
    }
}

/**
 * Lays out the rating summary. It shows the average-rating widget, a 1dp by 20dp vertical divider
 * with 10dp space on each side, and the review-count text. The count text comes from
 * i18n.basedOnReview(totalReviews), so its wording is set by the i18n implementation.
 */
@Composable
private fun ReviewerNumsItem(
    detail: ShopDetail,
    i18n: IBrandProfileI18n
) {

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShopListingRating(detail.averageRatings)
        Spacer(modifier = Modifier.size(10.dp))
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .height(20.dp)
                .background(
                    color = Color(0xFFE4E7EA)
                )
        )
        Spacer(modifier = Modifier.size(10.dp))
        Text(
            text = i18n.basedOnReview(detail.totalReviews),
            style = cTextStyle().small,
            color = cColor().tngdTextMedium
        )
    }
}

/**
 * Draws a full-width, 40dp-high button with a blue 1dp rounded border and no ripple. A tap hands
 * the review token back to the caller. The label is a fixed English literal rather than coming
 * from i18n, so it does not follow the locale.
 */
@Composable
private fun WriteReviewButton(
    token: String,
    onWriteReviewClick: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .border(
                width = 1.dp,
                color = Color(0xFF335AB9),
                shape = RoundedCornerShape(24.dp)
            )
            .clickableWithoutRipple {
                onWriteReviewClick(token)
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Write a review",
            style = cTextStyle().subTitle,
            color = Color(0xFF335AB9)
        )
    }
}

/**
 * Preview with visible set to true, so the sheet is composed at once. It uses a ShopDetail with
 * two positional strings and totalReviews set to 1000, along with the preview i18n. All callbacks
 * are empty, so taps do nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun BrandProfileScreenPreview() {
    val detail = ShopDetail("", "xxxxx", totalReviews = 1000)
    val i18n = PreviewBrandProfileI18n()
    BrandProfileMoreInfoDialog(
        shopInfoModel = detail,
        visible = true,
        i18n = i18n,
        onDismiss = {},
        onOpenTimeClick = {},
        onPhoneClick = {},
        onLocationDetailClick = {},
        onWriteReviewClick = {}
    )
}
