/*
 * Draws the header row for a review: the shop name on one truncated line, and optionally a line of
 * details, a status label and a chevron on the right. The name is the tpa sub-merchant name when
 * that is non-empty, and the merchant name otherwise. ReviewItemShopHeader is a slim version that
 * always shows the name and status and cannot be clicked. ShopHeader adds a details row under the
 * name, can be tapped anywhere, and uses destination.isMyReviews() to choose between showing the
 * status label and showing the rating. A preview stacks many ShopHeader variants with long and
 * mixed-script names to check truncation.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.ifNullOrBlank
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage.Companion.isMyReviews
import my.com.dorrevia.merchant.common.ui.MiddleGraySmallCircle
import my.com.dorrevia.merchant.common.ui.ShopHeaderRating
import my.com.dorrevia.merchant.common.util.formatCount
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState

/**
 * Both header composables use this one tag, so a test that finds it matches whichever variant is
 * on screen.
 */
internal const val SHOP_HEADER_SECTION_TEST_TAG = "ShopHeader_Section_test"

/**
 * Always shows the status label and has no click handling. The caller's modifier goes to the inner
 * Row, not the outer Box, so padding is applied inside the full-width white background.
 */
@Composable
fun ReviewItemShopHeader(
    modifier: Modifier = Modifier,
    item: ReviewItem
) {
    Box(
        modifier = Modifier
            .testTag(SHOP_HEADER_SECTION_TEST_TAG)
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The sub-merchant name is used only when tpa is non-null and its subMerchantName has at
        // least one character. For example, a tpa with "" falls back to merchantName. A
        // whitespace-only name still counts as non-empty and is shown.
        val subMerchantName = item.tpa?.takeIf { it.subMerchantName.isNotEmpty() }?.subMerchantName ?: item.merchantName
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name column only the width left after the spacer and status
            // label are measured. A long name is then cut off instead of pushing the label off
            // screen.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // softWrap = false together with maxLines = 1 keeps the name on a single line
                // ending in an ellipsis, however long it is.
                Text(
                    text = subMerchantName,
                    color = cColor().tngdTextStrong,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = cTextStyle().smallTitle
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            ReviewStatus(item.status)
        }
    }
}

/**
 * Matches without regard to case, anywhere in the string, so "APPROVED" or "approved" both give
 * the Success label. Every other value, including an empty string, gives the Pending "Processing"
 * label.
 */
@Composable
private fun ReviewStatus(status: String) {
    if (status.contains("Approved", true)) {
        CLabel.Primary.Large(
            state = CLabelState.Primary.Light.Success,
            label = "Approved"
        )
    } else {
        CLabel.Primary.Large(
            state = CLabelState.Primary.Light.Pending,
            label = "Processing"
        )
    }
}

/**
 * The modifier is applied to the inner Row, so the outer Box always fills the width with the
 * default background. The default onClick does nothing, so callers that pass no handler get a
 * header that reacts to no taps.
 */
@Composable
fun ShopHeader(
    modifier: Modifier = Modifier,
    item: ReviewItem,
    destination: ReviewPage,
    showChevron: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The click handler sits on the whole Box, so a tap on the name, the details, the label or the
    // chevron all run the same onClick, with no ripple shown.
    Box(
        modifier = Modifier
            .testTag(SHOP_HEADER_SECTION_TEST_TAG)
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault)
            .clickableWithoutRipple {
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {

        // Uses the same fallback as ReviewItemShopHeader: a non-empty tpa sub-merchant name,
        // otherwise merchantName.
        val subMerchantName = item.tpa?.takeIf { it.subMerchantName.isNotEmpty() }?.subMerchantName ?: item.merchantName
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both the name and the details row sit in this weighted column, so both are squeezed
            // by the status label and chevron on the right.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = subMerchantName,
                    color = cColor().tngdTextStrong,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = cTextStyle().smallTitle
                )

                // Puts an 8dp gap between the name line and the details row.
                Spacer(modifier = Modifier.height(8.dp))
                ShopHeaderInfoComponent(item, destination)

            }
            // The status label appears only on my-reviews pages. ShopHeaderInfoComponent uses the
            // same check in reverse to hide the rating there, so the label and the rating never
            // show together.
            if (destination.isMyReviews()) {
                Spacer(modifier = Modifier.width(12.dp))
                ReviewStatus(item.status)
            }
            // The chevron is optional and is placed last, after an 8dp gap. It is centred
            // vertically in the row whatever the height of the column.
            if (showChevron) {
                Spacer(modifier = Modifier.width(8.dp))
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

/**
 * Lays out the details in order: rating (left out on my-reviews pages), review count, distance and
 * price range, 4dp apart. A grey dot is placed only before distance and before price, so the count
 * is never preceded by a dot.
 */
@Composable
private fun ShopHeaderInfoComponent(
    item: ReviewItem,
    page: ReviewPage
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!page.isMyReviews()) {
            //Rating
            ShopHeaderRating(item.merchantAvgRating)
        }

        //Number of review
        val strReviewCount = "(" + item.totalReviews.formatCount(false) + ")"
        // The review count is always shown, even when it is zero. It is wrapped in parentheses,
        // for example "(" + formatted count + ")".
        Text(
            text = strReviewCount,
            color = cColor().tngdTextMedium,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = cTextStyle().xSmall
        )

        // Distance and its dot are left out when distance is null or "". A blank but non-empty
        // value such as " " passes this check and still draws a dot.
        if (!item.distance.isNullOrEmpty()) {
            //Middle separation
            MiddleGraySmallCircle()

            //Distance
            Text(
                text = item.distance.ifNullOrBlank { "" },
                color = cColor().tngdTextMedium,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = cTextStyle().xSmall
            )
        }

        // The price range and its dot are shown only for a non-empty string, for example
        // "RM20-30". It is independent of whether distance was drawn.
        if (item.priceRangeMode.isNotEmpty()) {
            //Middle separation
            MiddleGraySmallCircle()
            //Price range
            Text(
                text = item.priceRangeMode,
                color = cColor().tngdTextMedium,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = cTextStyle().xSmall
            )
        }
    }
}

/**
 * The preview height of 5000dp leaves room for every stacked header. The annotation keeps this
 * preview out of coverage reports.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(heightDp = 5000)
private fun ShopHeaderPreview() {
    val sampleCategories = listOf(
        "Restaurant and Cafe",
        "Family dining",
        "Rice dishes",
    )
    // Both ranges include their ends (1 to 100). Because they are drawn again on each render, the
    // width of the review-count text changes between preview refreshes.
    val randomTotalReviews = (1..100).random()
    val randomLikeCount = (1L..100).random()
    val sampleItem = ReviewItem(
        reviewId = "1",
        merchantName = "Nasi Lemak Viral Sedap Pak Nasir",
        merchantBusinessTag = sampleCategories,
        merchantAvgRating = 4.5f,
        priceRangeMode = "RM20-30",
        totalReviews = randomTotalReviews,
        reviewRating = 4f,
        reviewComment = "Lorem ipsum some text to test the long rating some text to test the long rating some text to test the long rating",
        contentThumbnail = "https://videos.pexels.com/video-files/4135935/4135935-hd_1080_1920_30fps.mp4",
        userName = "John Doe",
        userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
        likeCount = randomLikeCount,
        status = "Approved",
        distance = "300m"
    )
    Column(
        modifier = Modifier.background(cColor().tngdBackgroundDefaultLight),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The first pair compares the chevron on and off, and a rating of 0f against 4.5f, on the
        // explore page.
        ShopHeader(item = sampleItem, destination = ReviewPage.EXPLORE_REVIEW, showChevron = true)
        ShopHeader(item = sampleItem.copy(merchantAvgRating = 0f), destination = ReviewPage.EXPLORE_REVIEW, showChevron = false)
        ShopHeader(
            item = sampleItem.copy(merchantName = "Nasi Lemak Viral Sedap Pak Nasir, Taman Paramount, Petaling Jaya"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = true
        )
        ShopHeader(
            item = sampleItem.copy(merchantName = "Sri Paandi Restaurant ஸ்ரீ பாண்டி உணவகம் 951"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )
        // Neither ShopHeader nor ShopHeaderInfoComponent reads merchantBusinessTag, so emptying it
        // changes nothing here apart from the SHOP_REVIEW destination.
        ShopHeader(
            item = sampleItem.copy(merchantBusinessTag = listOf()),
            destination = ReviewPage.SHOP_REVIEW,
            showChevron = false
        )
        ShopHeader(
            item = sampleItem,
            destination = ReviewPage.PROFILE_REVIEW,
            showChevron = true
        )
        // A status without "approved" in it selects the Pending label, but only when this
        // destination passes isMyReviews().
        ShopHeader(
            item = sampleItem.copy(status = "Processing"),
            destination = ReviewPage.PROFILE_REVIEW,
            showChevron = false
        )

        // This and the names that follow mix scripts, accents and lengths to check that the
        // one-line ellipsis works for each writing system.
        ShopHeader(
            item = sampleItem.copy(merchantName = "Nasi Lemak Viral Sedap Pak Nasir, Taman Paramount, P"),
            destination = ReviewPage.PROFILE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "Le Petit Café"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "拉面屋台 (Ramen Stand) 拉面屋台 拉面屋台 拉面屋台 拉"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "Trattoria da Giuseppe - Authentic Italian Cuisine"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "Пельменная №1 (Pelmeni House №1)"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "El Rincón de la Abuela - Cocina Tradicional Española"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "बॉम्बे स्ट्रीट फूड एक्सप्रेस (Bombay Street Food Express)"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "Σουβλάκια ο Θανάσης (Souvlakia o Thanasis)"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "Falafel King"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "La Maison du Croissant - Boulangerie et Pâtisserie Française"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )

        ShopHeader(
            item = sampleItem.copy(merchantName = "สวนอาหารริมน้ำ (Riverside Garden Restaurant)"),
            destination = ReviewPage.EXPLORE_REVIEW,
            showChevron = false
        )
        // The last case uses a Chinese name with full-width brackets and digits on the shop page,
        // checking width measurement of full-width text.
        ShopHeader(
            item = sampleItem.copy(merchantName = "兴记肉骨茶甲洞大街（总行）3759"),
            destination = ReviewPage.SHOP_REVIEW,
            showChevron = false
        )
    }
}
