/*
 * Renders the shop header used on review screens: a single-line merchant name plus, depending on
 * the page, a rating, review count, distance, price range, a status label and an optional chevron.
 * Both public headers pick the displayed name the same way, using the sub-merchant name from tpa
 * when that name is non-empty and falling back to merchantName otherwise. ReviewItemShopHeader is
 * the compact form, with only the name and status label. ShopHeader adds a background, a click
 * target and an info row built by ShopHeaderInfoComponent. Whether the status label or the rating
 * appears is decided by the same isMyReviews check on the ReviewPage.
 */
package my.com.dorrevia.near_me.ui.review.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.ifNullOrBlank
import my.com.dorrevia.common.utils.formatCount
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage.Companion.isMyReviews
import my.com.dorrevia.near_me.ui.review.ui.ShopHeaderRating
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState

/**
 * Applied to the outer Box of both header variants, so tests can find either one through the same
 * tag.
 */
const val SHOP_HEADER_SECTION_TEST_TAG = "ShopHeader_Section_test"

/**
 * A 2dp filled dot placed between info items; it is drawn only in front of an item that is
 * actually shown.
 */
@Composable
fun MiddleGraySmallCircle() {
    Box(
        modifier = Modifier
            .size(2.dp)
            .background(cColor().tngdTextSemiStrong, CircleShape),
    )
}

@Composable
fun ReviewItemShopHeader(modifier: Modifier = Modifier, item: ReviewItem) {
    // A null tpa, or a tpa whose subMerchantName is empty, falls back to item.merchantName on the
    // next line.
    val subMerchant = item.tpa?.takeIf { it.subMerchantName.isNotEmpty() }
    val merchantName = subMerchant?.subMerchantName ?: item.merchantName
    // The caller's modifier goes to the inner Row, not the Box. Padding passed in therefore sits
    // inside the full-width, test-tagged container.
    Box(modifier = Modifier.testTag(SHOP_HEADER_SECTION_TEST_TAG).fillMaxWidth()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f) the name column is measured after the spacer and status label, so it
            // takes only the width left over. A long name is ellipsized on one line instead of
            // pushing the label off screen.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Text(
                    text = merchantName,
                    color = cColor().tngdTextStrong, style = cTextStyle().smallTitle,
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )
            }
            Spacer(Modifier.width(12.dp))
            ReviewStatus(item.status)
        }
    }
}

@Composable
private fun ReviewStatus(status: String) {
    // This is a case-insensitive substring match, so "approved" or "APPROVED" both show the
    // Approved label. Every other value, including an empty string, shows Processing.
    if (status.contains("Approved", ignoreCase = true))
        CLabel.Primary.Large(state = CLabelState.Primary.Light.Success, text = "Approved")
    else
        CLabel.Primary.Large(state = CLabelState.Primary.Light.Pending, text = "Processing")
}

@Composable
fun ShopHeader(modifier: Modifier = Modifier, item: ReviewItem, destination: ReviewPage, showChevron: Boolean = false, onClick: () -> Unit = {}) {
    val subMerchant = item.tpa?.takeIf { it.subMerchantName.isNotEmpty() }
    val merchantName = subMerchant?.subMerchantName ?: item.merchantName
    // The whole Box is clickable even when onClick keeps its no-op default, and no ripple is
    // drawn. Because the caller's padding is applied inside the Box, the padded area is part of
    // the touch target too.
    Box(modifier = Modifier.testTag(SHOP_HEADER_SECTION_TEST_TAG)
        .fillMaxWidth()
        .background(cColor().tngdBackgroundDefault)
        .clickableWithoutRipple(onClick = { onClick() })) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Text(
                    text = merchantName,
                    color = cColor().tngdTextStrong, style = cTextStyle().smallTitle,
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )
                Spacer(Modifier.height(8.dp))
                ShopHeaderInfoComponent(item, destination)
            }
            // The status label appears only when isMyReviews is true. ShopHeaderInfoComponent
            // hides the rating under the same condition, so on any given page exactly one of
            // rating and status is shown.
            if (destination.isMyReviews()) {
                Spacer(Modifier.width(12.dp))
                ReviewStatus(item.status)
            }

            // The chevron sits after the status label when both are shown, with an 8dp gap before
            // it.
            if (showChevron) {
                Spacer(Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.tngd_outlined_chevron_right),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = cColor().tngdIconActive
                )
            }
        }
    }
}

@Composable
private fun ShopHeaderInfoComponent(item: ReviewItem, page: ReviewPage) {
    // Items are spaced 4dp apart. The review count is always present, so every separator dot that
    // follows sits between two visible items.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The rating is left out on pages where isMyReviews is true, because the header shows the
        // status label there instead.
        if (!page.isMyReviews()) {
            ShopHeaderRating(item.merchantAvgRating)
        }
        // total review count
        Text(
            text = "(${item.totalReviews.formatCount(false)})",
            color = cColor().tngdTextMedium, style = cTextStyle().xSmall,
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )
        // distance, preceded by a separator dot
        if (!item.distance.isNullOrEmpty()) {
            // This dot precedes the distance only when distance is non-null and non-empty, so a
            // missing distance leaves no stray separator.
            MiddleGraySmallCircle()
            Text(
                text = item.distance.ifNullOrBlank { "" },
                color = cColor().tngdTextMedium, style = cTextStyle().xSmall,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
        }

        // price range, preceded by a separator dot
        if (item.priceRangeMode.isNotEmpty()) {
            // An empty priceRangeMode hides both the dot and the text, which keeps "(count) ·
            // distance" from ending in a separator.
            MiddleGraySmallCircle()
            Text(
                text = item.priceRangeMode,
                color = cColor().tngdTextMedium, style = cTextStyle().xSmall,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
        }
    }
}

/**
 * The preview is excluded from the coverage report. A height of 5000dp leaves room for every
 * sample header stacked in the column.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(heightDp = 5000)
@Composable
private fun ShopHeaderPreview() {
    // Of this sample, the header reads only merchantName, tpa, status, merchantAvgRating,
    // totalReviews, distance and priceRangeMode. The copies below that change reviewRating or
    // merchantBusinessTag therefore render the same as the base item.
    val item = ReviewItem(
        "1", merchantName = "Nasi Lemak Viral Sedap Pak Nasir",
        merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
        reviewRating = 4.5f,
        merchantAvgRating = 4.0f,
        reviewComment = "Lorem ipsum some text to test the long rating some text to test the long rating some text to test the long rating",
        contentThumbnail = "https://videos.pexels.com/video-files/4135935/4135935-hd_1080_1920_30fps.mp4",
        userName = "John Doe", userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
        likeCount = (1L..100L).random(), priceRangeStr = "", status = "Approved",
          priceRangeMode = "RM20-30", distance = "300m"
    )

    Column(modifier = Modifier.background(cColor().tngdBackgroundDefaultLight),
        verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start){
        ShopHeader(item = item,destination=ReviewPage.EXPLORE_REVIEW, showChevron = true)
        ShopHeader(item = item.copy(reviewRating = 0f),destination=ReviewPage.EXPLORE_REVIEW)
        // Names of varying length check that the name stays on one line and ellipsizes before the
        // status label or chevron.
        ShopHeader(item = item.copy(merchantName = "Nasi Lemak Viral Sedap Pak Nasir, Taman Paramount, Petaling Jaya"),destination=ReviewPage.EXPLORE_REVIEW, showChevron = true)
        ShopHeader(item = item.copy(merchantName = "Sri Paandi Restaurant ஸ்ரீ பாண்டி உணவகம் 951"),destination=ReviewPage.EXPLORE_REVIEW)

        ShopHeader(item = item.copy(merchantBusinessTag = emptyList()),destination=ReviewPage.SHOP_REVIEW)

        // Both the chevron and non-chevron forms are shown here, and the next line switches status
        // to Processing so the two label states can be compared wherever the page shows a status.
        ShopHeader(item = item, destination = ReviewPage.PROFILE_REVIEW, showChevron = true)
        ShopHeader(item = item.copy(status = "Processing"), destination = ReviewPage.PROFILE_REVIEW)

        ShopHeader(
            item = item.copy(merchantName = "Nasi Lemak Viral Sedap Pak Nasir, Taman Paramount, P"),
            destination = ReviewPage.PROFILE_REVIEW
        )
        ShopHeader(item = item.copy(merchantName = "Le Petit Café"),destination=ReviewPage.EXPLORE_REVIEW)
        // Names in several scripts check how single-line ellipsis behaves with wide glyphs and
        // mixed scripts.
        ShopHeader(item = item.copy(merchantName = "拉面屋台 (Ramen Stand) 拉面屋台 拉面屋台 拉面屋台 拉"),destination=ReviewPage.EXPLORE_REVIEW)
        ShopHeader(item = item.copy(merchantName = "Trattoria da Giuseppe - Authentic Italian Cuisine"),destination=ReviewPage.EXPLORE_REVIEW)
        ShopHeader(item = item.copy(merchantName = "Пельменная №1 (Pelmeni House №1)"),destination=ReviewPage.EXPLORE_REVIEW)
        ShopHeader(item = item.copy(merchantName = "El Rincón de la Abuela - Cocina Tradicional Española"),destination=ReviewPage.EXPLORE_REVIEW)
        ShopHeader(item = item.copy(merchantName = "बॉम्बे स्ट्रीट फूड एक्सप्रेस (Bombay Street Food Express)"),destination=ReviewPage.EXPLORE_REVIEW)
        ShopHeader(item = item.copy(merchantName = "Σουβλάκια ο Θανάσης (Souvlakia o Thanasis)"),destination=ReviewPage.EXPLORE_REVIEW)
        ShopHeader(item = item.copy(merchantName = "Falafel King"),destination=ReviewPage.EXPLORE_REVIEW)
        ShopHeader(item = item.copy(merchantName = "La Maison du Croissant - Boulangerie et Pâtisserie Française"),destination=ReviewPage.EXPLORE_REVIEW)
        ShopHeader(item = item.copy(merchantName = "สวนอาหารริมน้ำ (Riverside Garden Restaurant)"),destination=ReviewPage.EXPLORE_REVIEW)

        // A SHOP_REVIEW case with a CJK name and full-width brackets, so mixed-width text is also
        // shown on that page type.
        ShopHeader(item = item.copy(merchantName = "兴记肉骨茶甲洞大街（总行）3759"),destination=ReviewPage.SHOP_REVIEW)
    }

}
