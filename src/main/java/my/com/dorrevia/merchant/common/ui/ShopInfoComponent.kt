/*
 * Renders a shop summary in Compose: an image on the left and, to its right, the name, a rating
 * row, an open-status row and, in listing mode only, a label row. The `from` value
 * (FROM_SHOP_LISTING or FROM_SHOP_DETAIL) is passed down from ShopInfoComponent into RatingRow and
 * ShopOpenStatusRow. There it picks smaller text styles and tighter line limits for listings. The
 * open-status text is built by two helpers. getOpenStatus picks the leading label and its color,
 * and getNextOpenInfo builds the trailing "closes/opens" phrase. ShopOpenStatusRow joins them with
 * a small gray dot only when both are non-blank.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.ifNullOrBlank
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.api.near_me.data.shop.DayOfWeek
import my.com.dorrevia.merchant.api.near_me.data.shop.RewardConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusType
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance
import my.com.dorrevia.merchant.api.near_me.data.shop.defaultCampaignConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.defaultMmpConfig
import my.com.dorrevia.merchant.common.util.formatCount
import my.com.dorrevia.merchant.near_me.shops.domain.model.DisplayConfig
import my.com.dorrevia.merchant.near_me.shops.domain.model.RewardDisplayConfig
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.IShopOpenStatusI18n
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.ShopOpenStatusI18nPreview
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState

/**
 * Top-level shop card. bnmSubCategory, mmpConfig, campaignConfig and amcsConfig are read only when
 * from is FROM_SHOP_LISTING, so in detail mode they have no effect on what is drawn.
 */
@Composable
fun ShopInfoComponent(
    shopDetail: ShopDetail,
    shopOpenStatusI18n: IShopOpenStatusI18n,
    bnmSubCategory: String = "",
    from: Int,
    mmpConfig: RewardConfig = defaultMmpConfig,
    campaignConfig: RewardConfig = defaultCampaignConfig,
    amcsConfig: RewardDisplayConfig
) {
    // Prefer the sub-merchant name when one is set
    val name = shopDetail.tpa?.subMerchantName.takeUnless { it.isNullOrEmpty() } ?: shopDetail.merchantName
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(cColor().tngdBackgroundDefault),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ShopImageComponent(shopDetail.merchantProfileImageUrl)
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) lets the text column take the width left after the 100dp image and the
            // 16dp spacer, so a long name ellipsizes instead of pushing past the card edge.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Listing mode uses smallTitle and cuts the name to one line. Every other from
                    // value, FROM_SHOP_DETAIL included, uses subTitle and allows two lines before
                    // the ellipsis.
                    val textStyle: TextStyle =
                        when (from) {
                            FROM_SHOP_LISTING -> {
                                cTextStyle().smallTitle
                            }
                            else -> cTextStyle().subTitle
                        }
                    Text(
                        text = name,
                        color = cColor().tngdTextStrong,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = when (from) {
                            FROM_SHOP_LISTING -> 1
                            else -> 2
                        },
                        style = textStyle
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                // Passed on as a plain string. The distance component draws nothing for a blank
                // value, so no extra check is needed here.
                val formattedDistance = shopDetail.distance.formattedDistance

                // The review count is formatted to a string before it reaches RatingRow, and a
                // null or blank result is shown as "(0)" further down.
                RatingRow(
                    shopDetail.averageRatings,
                    shopDetail.totalReviews.formatCount(false),
                    formattedDistance,
                    shopDetail.priceRangeMode,
                    from
                )
                Spacer(modifier = Modifier.height(6.dp))
                ShopOpenStatusRow(shopDetail.businessHourStatusDisplay, shopOpenStatusI18n, from)
                Spacer(modifier = Modifier.height(6.dp))
                // The flags and configs are paired in the same order, with isMmp matching
                // mmpConfig first and isCampaign matching campaignConfig second. Swapping one pair
                // without the other would mismatch them.
                if (from == FROM_SHOP_LISTING) {
                    SingleLabelRow(
                        bnmSubCategory,
                        Pair(shopDetail.isMmp, shopDetail.isCampaign),
                        Pair(mmpConfig, campaignConfig),
                        amcsConfig
                    )
                }
            }
        }
    }
}

/**
 * Detail-mode preview using the default reward configs. The blank image URL makes
 * ShopImageComponent show the bundled no-image drawable.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun ShopInfoComponentDetailPreview() {
    val distance = ShopDistance(formattedValue = "300m")
    val status = ShopBusinessHourStatusDisplay(
        status = ShopBusinessHourStatusType.OPEN,
        currentDay = DayOfWeek.MONDAY,
        time = "10:00AM",
        day = DayOfWeek.TUESDAY
    )
    val detail = ShopDetail(
        merchantName = "Merchant Name",
        merchantProfileImageUrl = "",
        averageRatings = 4.5f,
        priceRangeMode = "RM10-20",
        distance = distance,
        businessHourStatusDisplay = status,
        totalReviews = 100,
        isCampaign = true,
        isMmp = true
    )
    val previewI18n = ShopOpenStatusI18nPreview()
    ShopInfoComponent(
        shopDetail = detail,
        shopOpenStatusI18n = previewI18n,
        from = FROM_SHOP_DETAIL,
        amcsConfig = RewardDisplayConfig(DisplayConfig(false),
            DisplayConfig(false))
    )
}


/**
 * Listing-mode preview. No bnmSubCategory is given, so the default empty string leaves out the
 * category label and only reward labels can appear.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun ShopInfoComponentListingPreview() {
    val distance = ShopDistance(formattedValue = "300m")
    val status = ShopBusinessHourStatusDisplay(
        status = ShopBusinessHourStatusType.OPEN,
        currentDay = DayOfWeek.MONDAY,
        time = "10:00AM",
        day = DayOfWeek.TUESDAY
    )
    val detail = ShopDetail(
        merchantName = "Merchant Name",
        merchantProfileImageUrl = "",
        averageRatings = 4.5f,
        priceRangeMode = "RM10-20",
        distance = distance,
        businessHourStatusDisplay = status,
        totalReviews = 100,
        isCampaign = true,
        isMmp = true
    )
    val previewI18n = ShopOpenStatusI18nPreview()
    ShopInfoComponent(
        shopDetail = detail,
        shopOpenStatusI18n = previewI18n,
        from = FROM_SHOP_LISTING,
        amcsConfig = RewardDisplayConfig(DisplayConfig(false),
            DisplayConfig(false))
    )
}


/**
 * Draws the leading status label in its status color, then an optional dot, then the trailing
 * next-open or closing phrase. Listing mode uses xSmall text and other modes use small.
 */
@Composable
fun ShopOpenStatusRow(
    displayStatus: ShopBusinessHourStatusDisplay,
    i18n: IShopOpenStatusI18n,
    from: Int
) {
    val textStyle: TextStyle =
        when (from) {
            FROM_SHOP_LISTING -> cTextStyle().xSmall
            else -> cTextStyle().small
        }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val (statusText, openColor) = getOpenStatus(i18n, displayStatus.status)
        // Declared var because the trailing text reuses it and may replace it with the medium
        // gray.
        var textColor: Color = openColor

        // OPEN_ALL_DAY and NONE give a blank label from getOpenStatus, so those statuses show only
        // the trailing text.
        if (statusText.isNotBlank()) {
            Text(
                text = statusText,
                color = textColor,
                style = textStyle,
            )
        }

        val nextTime = getNextOpenInfo(
            i18n,
            displayStatus.status,
            displayStatus.currentDay,
            displayStatus.day,
            displayStatus.time
        )
        // The dot separator appears only when both texts are present. For example, CLOSED with a
        // blank time and next day NONE gives a blank nextTime, so only the closed label is drawn.
        if (statusText.isNotBlank() && nextTime.isNotBlank()) {
            Spacer(modifier = Modifier.width(4.dp))
            MiddleGraySmallCircle()
            Spacer(modifier = Modifier.width(4.dp))
        }

        if (nextTime.isNotBlank()) {
            // Only OPEN_ALL_DAY keeps the status color, which is tngdSuccessStrong from
            // getOpenStatus, so the 24-hour text matches an open state. All other trailing text is
            // gray.
            textColor =
                if (displayStatus.status == ShopBusinessHourStatusType.OPEN_ALL_DAY) textColor else cColor().tngdTextMedium
            Text(
                text = nextTime,
                color = textColor,
                style = textStyle
            )
        }
    }

}

/**
 * 2dp round gray dot used as a separator between row items.
 */
@Composable
fun MiddleGraySmallCircle() {

    Box(
        Modifier
            .size(2.dp)
            .background(cColor().tngdTextMedium, shape = CircleShape)
    )
}

/**
 * Detail mode uses small text and the listing variant below uses xSmall. Both share the "(count)"
 * rendering.
 */
@Composable
fun ShopDetailRatingCountComponent(ratingCount: String?) {
    ShopRatingCountComponent(ratingCount, cTextStyle().small)
}

@Composable
fun ShopListingRatingCountComponent(ratingCount: String?) {
    ShopRatingCountComponent(ratingCount, cTextStyle().xSmall)
}

/**
 * Builds the trailing phrase from the status. OPEN and CLOSING_SOON use only the time, while
 * CLOSED can combine a time and a short day name.
 */
private fun getNextOpenInfo(
    i18n: IShopOpenStatusI18n,
    status: ShopBusinessHourStatusType,
    currentDay: DayOfWeek,
    nextOpenDay: DayOfWeek,
    nextOpenTime: String
): String {

    // The when is exhaustive over DayOfWeek. NONE maps to an empty string, which later suppresses
    // the day part.
    val dayStr = when (nextOpenDay) {
        DayOfWeek.NONE -> ""
        DayOfWeek.MONDAY -> i18n.shortMonday
        DayOfWeek.TUESDAY -> i18n.shortTuesday
        DayOfWeek.WEDNESDAY -> i18n.shortWednesday
        DayOfWeek.THURSDAY -> i18n.shortThursday
        DayOfWeek.FRIDAY -> i18n.shortFriday
        DayOfWeek.SATURDAY -> i18n.shortSaturday
        DayOfWeek.SUNDAY -> i18n.shortSunday
    }

    // The day is shown only when the next opening day's `day` value differs from today's, so a
    // shop reopening later the same day shows just the time.
    val date = if (dayStr.isNotBlank() && nextOpenDay.day != currentDay.day) {
        " $dayStr "
    } else {
        ""
    }

    // The time is padded with spaces on both sides so it can sit directly after the opens text and
    // before the day.
    val time = if (nextOpenTime.isNotBlank()) " $nextOpenTime " else ""

    // Worked example for CLOSED with time "10:00AM", next day TUESDAY and current day MONDAY: time
    // is " 10:00AM " and date is " <shortTuesday> ". The result is opens + " 10:00AM " + "
    // <shortTuesday> ", with two spaces between the parts and one trailing space.
    return when (status) {
        // A blank closing time gives an empty string, which hides both the dot and the trailing
        // text in ShopOpenStatusRow.
        ShopBusinessHourStatusType.OPEN -> {
            if (nextOpenTime.isNotBlank()) {
                "${i18n.closes} ${nextOpenTime}"
            } else {
                ""
            }
        }
        ShopBusinessHourStatusType.CLOSING_SOON -> {
            if (nextOpenTime.isNotBlank()) {
                "${i18n.closes} ${nextOpenTime}"
            } else {
                ""
            }
        }

        // The phrase is built if either the time or the day is present, so a CLOSED shop with only
        // a different next day still shows opens followed by the day.
        ShopBusinessHourStatusType.CLOSED -> {
            if (time.isNotBlank() || date.isNotBlank()) {
                "${i18n.opens}$time$date"
            } else {
                ""
            }
        }
        // This text is a fixed literal rather than an i18n field, so it does not change with the
        // i18n instance passed in.
        ShopBusinessHourStatusType.NONE -> {
            "No operating hour"
        }

        ShopBusinessHourStatusType.OPEN_ALL_DAY -> {
            i18n.open24Hours
        }
    }
}

/**
 * Marked composable because it reads theme colors through cColor(). It returns the leading label
 * and the color that ShopOpenStatusRow also uses as the starting color for the trailing text.
 */
@Composable
private fun getOpenStatus(
    i18n: IShopOpenStatusI18n,
    status: ShopBusinessHourStatusType
): Pair<String, Color> {
    return when (status) {
        ShopBusinessHourStatusType.OPEN -> {
            Pair(i18n.openStatus, cColor().tngdSuccessStrong)
        }
        ShopBusinessHourStatusType.CLOSED -> {
            Pair(i18n.closedStatus, cColor().tngdTextAlertDark)
        }

        ShopBusinessHourStatusType.CLOSING_SOON -> {
            Pair(i18n.closingSoon, cColor().tngdPendingStrong)
        }
        // These two statuses have no leading label. Their green color only matters for
        // OPEN_ALL_DAY, whose trailing text keeps it.
        ShopBusinessHourStatusType.OPEN_ALL_DAY, ShopBusinessHourStatusType.NONE -> {
            Pair("", cColor().tngdSuccessStrong)
        }
    }
}

/**
 * Wraps the count in parentheses and falls back to "(0)" when the count is null or blank. The test
 * tag lets UI tests find this text.
 */
@VisibleForTesting
@Composable
fun ShopRatingCountComponent(ratingCount: String?, textStyle: TextStyle) {
    Spacer(Modifier.width(4.dp))
    Text(
        text = "(${ratingCount.ifNullOrBlank { "0" }})",
        modifier = Modifier.testTag(SHOP_RATING_COUNT_TEST_TAG),
        color = cColor().tngdTextMedium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}

/**
 * Draws nothing for a blank price range. Otherwise it adds a 4dp gap, a dot and another 4dp gap
 * before the text, so it must follow another item in the same Row.
 */
@VisibleForTesting
@Composable
fun ShopPriceRangeComponent(priceRange: String, textStyle: TextStyle) {
    if (priceRange.isNotBlank()) {
        Spacer(modifier = Modifier.width(4.dp))
        MiddleGraySmallCircle()
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = priceRange,
            color = cColor().tngdTextMedium,
            style = textStyle
        )
    }
}

/**
 * Same layout as the price range: hidden when blank, otherwise a dot-separated item placed after
 * the rating count.
 */
@VisibleForTesting
@Composable
fun ShopDistanceComponent(distance: String, textStyle: TextStyle) {
    if (distance.isNotBlank()) {
        Spacer(modifier = Modifier.width(4.dp))
        MiddleGraySmallCircle()
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = distance,
            color = cColor().tngdTextMedium,
            style = textStyle
        )
    }
}

/**
 * These four private wrappers only fix the text style, small for detail and xSmall for listing, so
 * RatingRow can pick a whole set by mode.
 */
@Composable
private fun ShopDetailDistanceComponent(distance: String) {
    ShopDistanceComponent(distance, cTextStyle().small)
}

@Composable
private fun ShopListingDistanceComponent(distance: String) {
    ShopDistanceComponent(distance, cTextStyle().xSmall)
}

@Composable
private fun ShopDetailPriceRangeComponent(priceRange: String) {
    ShopPriceRangeComponent(priceRange, cTextStyle().small)
}

@Composable
private fun ShopListingPriceRangeComponent(priceRange: String) {
    ShopPriceRangeComponent(priceRange, cTextStyle().xSmall)
}

/**
 * A blank URL shows the bundled no-image drawable without a network load. Otherwise Coil loads the
 * URL and shows the placeholder both while loading and on error. Both branches are 100dp with 8dp
 * rounded corners.
 */
@VisibleForTesting
@Composable
fun ShopImageComponent(url: String) {
    if (url.isBlank()) {
        Image(
            painter = painterResource(R.drawable.merchant_near_me_shop_no_image),
            modifier = Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentDescription = "",
        )
    } else {
        AsyncImage(
            model = url,
            contentDescription = "",
            modifier = Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(8.dp)),
            placeholder = painterResource(R.drawable.merchant_image_placeholder),
            error = painterResource(R.drawable.merchant_image_placeholder),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * FlowRow wraps labels onto new lines with 8dp gaps both ways. Reward labels come first, followed
 * by the sub-category label only when it is non-blank.
 */
@VisibleForTesting
@Composable
fun SingleLabelRow(
    bnmMerchantSubCategory: String,
    rewards: Pair<Boolean, Boolean>,
    config: Pair<RewardConfig, RewardConfig>,
    amcsConfig: RewardDisplayConfig
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        RewardsLabel(
            rewards,
            config,
            amcsConfig
        )
        if (bnmMerchantSubCategory.isNotBlank()) {
            CLabel.Primary.Medium(
                state = CLabelState.Primary.Light.Default,
                label = bnmMerchantSubCategory
            )
        }
    }
}


/**
 * Lays out rating, count, distance and price range in one line, with detail and listing sets
 * differing only in text size.
 */
@VisibleForTesting
@Composable
fun RatingRow(
    rating: Float,
    ratingCount: String?,
    distance: String,
    priceRange: String,
    from: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No else branch, so any from value other than the two constants renders an empty row.
        when (from) {
            FROM_SHOP_LISTING -> {
                ShopListingRating(rating)
                ShopListingRatingCountComponent(ratingCount)
                ShopListingDistanceComponent(distance)
                ShopListingPriceRangeComponent(priceRange)
            }
            FROM_SHOP_DETAIL -> {
                ShopDetailRating(rating)
                ShopDetailRatingCountComponent(ratingCount)
                ShopDetailDistanceComponent(distance)
                ShopDetailPriceRangeComponent(priceRange)
            }
        }
    }
}

@VisibleForTesting
const val SHOP_RATING_COUNT_TEST_TAG = "shopRatingCount_test"
/**
 * Values for the from parameter used across these composables. Only FROM_SHOP_LISTING is tested
 * directly elsewhere, so other values fall into the detail styling.
 */
const val FROM_SHOP_LISTING = 1
const val FROM_SHOP_DETAIL = 2
