/*
 * Renders a recommended loyalty voucher banner in Compose. It draws a divider, an icon-and-title
 * header, then a bordered card split into a details side and a redeem side. Most branches depend
 * on flags in LoyaltyVoucherAttributes, chiefly isNotRedeemed, which also routes clicks. When it
 * is true, the details side opens the detail page and the right side and its button call onRedeem;
 * when it is false, the whole card and the button call navigateVoucherListing instead. Several
 * private helpers emit children straight into the caller's Column or Row scope, so their spacing
 * depends on that parent.
 */
package my.com.dorrevia.promo.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import my.com.dorrevia.common.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Picks the label and the action from the same flag, so the text always matches what a tap does:
 * redeem CTA with onRedeem while unredeemed, view CTA with navigateVoucherListing otherwise.
 */
@Composable
fun GetRewardsBannerRedeemButton(
    attributes: LoyaltyVoucherAttributes,
    onRedeem: () -> Unit,
    navigateVoucherListing: () -> Unit,
) {
    val label = if (attributes.isNotRedeemed) {
        attributes.i18n.recommendVoucherRedeemCta
    } else {
        attributes.i18n.recommendVoucherViewCta
    }
    val onClick: () -> Unit = if (attributes.isNotRedeemed) {
        onRedeem
    } else {
        navigateVoucherListing
    }

    CButton.Secondary.Small(
        attr = ComponentAttr(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("RecommendVoucherButton")
        ),
        text = label,
        onClick = onClick
    )
}

/**
 * Public entry point; it wraps the whole banner in TngdAppTheme, and the helpers below read their
 * colors and typography from TngdAppTheme.
 */
@Composable
fun LoyaltyRecommendVoucherBanner(
    attributes: LoyaltyVoucherAttributes,
    navigateDetailPage: () -> Unit,
    navigateVoucherListing: () -> Unit,
    onRedeem: () -> Unit,
) {
    TngdAppTheme {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionDivider()
            SectionHeader(attributes.i18n.recommendSectionTitle)
            VoucherCard(
                attributes = attributes,
                navigateDetailPage = navigateDetailPage,
                navigateVoucherListing = navigateVoucherListing,
                onRedeem = onRedeem
            )
        }
    }
}

/**
 * Has no layout of its own, so the pieces stack vertically only because it is called inside the
 * banner's Column; 16dp + 1dp + 16dp gives 33dp between the content above and the header.
 */
@Composable
private fun SectionDivider() {
    Spacer(Modifier.height(16.dp))
    Divider(thickness = 1.dp, color = TngdAppTheme.colors.tngdBorderMedium)
    Spacer(Modifier.height(16.dp))
}

@Composable
private fun SectionHeader(title: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        Image(
            painter = painterResource(R.drawable.common_ic_my_rewards),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = title,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = TngdAppTheme.typography.subTitle
        )
    }
    // Emitted after the Row rather than inside it, so this 8dp gap lands in the parent Column
    // beneath the header.
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun VoucherCard(
    attributes: LoyaltyVoucherAttributes,
    navigateDetailPage: () -> Unit,
    navigateVoucherListing: () -> Unit,
    onRedeem: () -> Unit
) {
    // Modifier order matters here. The border comes before the clip, so the clip does not cut it.
    // The click handler is added before the padding, so the 8dp inset is tappable too. The
    // whole-card click exists only when isNotRedeemed is false, which leaves the inner sections to
    // handle taps in the unredeemed state.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = TngdAppTheme.colors.tngdBorderMedium,
                shape = RoundedCornerShape(10.dp)
            )
            .testTag("RecommendVoucherCardEntireSpace")
            .clip(RoundedCornerShape(10.dp))
            .background(color = Color.Transparent)
            .then(
                if (!attributes.isNotRedeemed) {
                    Modifier.clickableWithoutRipple(
                        onClick = navigateVoucherListing
                    )
                } else Modifier
            )
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // IntrinsicSize.Max sizes the row to its tallest child, so the fillMaxHeight divider and
        // RedeemSection stretch to match it instead of taking unbounded height.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(IntrinsicSize.Max)
        ) {
            // The weights split only the width left after the unweighted 1dp divider and 12dp
            // spacer. On a 313dp row, 300dp remain, giving 210dp to details and 90dp to the redeem
            // side.
            VoucherDetails(
                attributes = attributes,
                navigateDetailPage = navigateDetailPage,
                modifier = Modifier.weight(0.7f).testTag("RecommendVoucherLeftSide")
            )
            VerticalDivider()
            RedeemSection(
                attributes = attributes,
                onRedeem = onRedeem,
                navigateVoucherListing = navigateVoucherListing,
                modifier = Modifier.weight(0.3f).testTag("RecommendVoucherRightSide")
            )
        }
    }
}

@Composable
private fun VerticalDivider() {
    // Emitted into VoucherCard's Row scope, so the line and its 12dp gap sit side by side;
    // fillMaxHeight relies on the intrinsic height set on that Row.
    Divider(
        color = TngdAppTheme.colors.tngdBorderMedium,
        modifier = Modifier
            .fillMaxHeight()
            .width(1.dp)
    )
    Spacer(Modifier.width(12.dp))
}

@Composable
private fun VoucherDetails(
    attributes: LoyaltyVoucherAttributes,
    navigateDetailPage: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .then(
                if (attributes.isNotRedeemed) {
                    // The exposure event fires inside composition while the modifier is built, so
                    // it runs on each composition of this function in the unredeemed state, not on
                    // a user action.
                    attributes.tracker.onRecommendVoucherExposure(attributes.activityId)
                    Modifier.clickableWithoutRipple(onClick = navigateDetailPage)
                } else Modifier
            ),

    ) {
        // isRedeemedState is checked separately from isNotRedeemed and swaps voucherIcon for a
        // local success drawable; the default reward drawable shows while loading or on failure.
        val imageModel = if (attributes.isRedeemedState) {
            R.drawable.ic_common_yellow_success
        } else {
            attributes.voucherIcon
        }
        AsyncImage(
            model = imageModel,
            contentDescription = "Merchant Logo",
            placeholder = painterResource(R.drawable.ic_common_default_reward),
            error = painterResource(R.drawable.ic_common_default_reward),
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(50.dp)
                .align(Alignment.CenterVertically)
        )
        // weight(1f) gives the text column all the width left after the 50dp image, so long titles
        // wrap within it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(12.dp)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Like the exposure call above, the claimed-exposure event fires during composition
            // whenever isRedeemedState holds, together with replacing the title with the success
            // text.
            val voucherTitle = if (attributes.isRedeemedState) {
                attributes.tracker.onRecommendVoucherClaimedExposure(attributes.activityId)
                attributes.i18n.redeemSuccessfulTitle
            } else attributes.voucherTitle
            Text(
                text = voucherTitle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = TngdAppTheme.typography.caption,
                modifier = Modifier.testTag("RecommendVoucherTitle")
            )
            Spacer(Modifier.height(12.dp))
            VoucherDescription(attributes)
        }
    }
}

@Composable
private fun VoucherDescription(
    attributes: LoyaltyVoucherAttributes,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        // Unredeemed with a blank description hides the icon. A redeemed voucher keeps the icon
        // even with a blank description, and any non-blank description keeps it.
        val hideDescriptionIcon = needToHideDescriptionIcon(attributes)
        if (!hideDescriptionIcon) {
            Image(
                painter = painterResource(attributes.voucherDescriptionDrawable),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(12.dp)
            )
        }
        // The spacer stays even when the icon is hidden, so the text keeps a 6dp leading inset.
        Spacer(Modifier.width(6.dp))
        Text(
            text = attributes.description,
            color = attributes.getVoucherDescriptionTextColor(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TngdAppTheme.typography.xxSmall,
            modifier = Modifier.testTag("RecommendVoucherDescription")
        )
    }
}

@Composable
private fun RedeemSection(
    attributes: LoyaltyVoucherAttributes,
    onRedeem: () -> Unit,
    navigateVoucherListing: () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxHeight takes the row's intrinsic height, so the points and button center against a
    // taller details side.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxHeight()
            .padding(vertical = 12.dp)
            .then(
                if (attributes.isNotRedeemed) {
                    Modifier.clickableWithoutRipple(
                        onClick = onRedeem
                    )
                } else Modifier
            )
    ) {
        // Points are shown only before redemption. For voucherPoints 500, the text is 500, a
        // space, then the recommendVoucherPoints label.
        if (attributes.isNotRedeemed) {
            Text(
                text = "${attributes.voucherPoints} ${attributes.i18n.recommendVoucherPoints}",
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = TngdAppTheme.typography.smallTitle,
                modifier = Modifier.testTag("RecommendVoucherPoints")
            )
            Spacer(Modifier.height(8.dp))
        }

        GetRewardsBannerRedeemButton(
            attributes = attributes,
            navigateVoucherListing = navigateVoucherListing,
            onRedeem = onRedeem
        )
    }
}

/**
 * A plain function of the two fields, so the icon decision needs no composition; a whitespace-only
 * description counts as blank.
 */
private fun needToHideDescriptionIcon(attributes: LoyaltyVoucherAttributes) =
    attributes.isNotRedeemed && attributes.description.isBlank()
