/*
 * Shows a full-screen popup for an unlocked money packet design: a looping glow animation sits
 * behind a column holding a close button, a title with a filled-in description, the campaign image
 * and a call-to-action button. The main composable keeps itself transparent until the title
 * reports its first line count. It then sizes itself to 95% of the available height for a
 * multi-line title, or 90% otherwise. DialogHeader sends that count back through a callback, and
 * MoneyPacketDesign takes whatever vertical space is left. Two previews render it with preview
 * strings and a fake image loader, one of them on a foldable-sized device.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignAsyncImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import my.com.dorrevia.funding.moneypacket.campaign.ui.rewardCtaColor
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import unnamed.IMoneyPacketPopupViewI18n
import unnamed.MoneyPacketPopupViewI18nImplPreview

/**
 * Attached to the close button so UI tests can locate it.
 */
const val NEW_DESIGN_UNLOCKED_POPUP_CLOSE_TEST_TAG =
    "NEW_DESIGN_UNLOCKED_POPUP_CLOSE_TEST_TAG"

/**
 * collectedCount and totalCount are passed as text into the description placeholders. onCta and
 * onClose do nothing unless the caller supplies them.
 */
@Composable
internal fun NewDesignUnlockedPopUpContent(
    image: CampaignImage,
    i18n: IMoneyPacketPopupViewI18n,
    collectedCount: String,
    totalCount: String,
    imageLoader: ImageLoader,
    onCta: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    val inspectionMode = LocalInspectionMode.current
    // Zero means the title has not been measured yet. Only the first reported count is stored.
    var titleLineCount by remember { mutableIntStateOf(0) }
    // Stays invisible until the title has been laid out, except in previews
    val isVisible = inspectionMode || titleLineCount > 0
    // A title wrapped onto two lines gets 0.95, and a one-line title gets 0.9. Before measurement
    // the count is still 0, so the first layout also uses 0.9.
    val sizeFraction = when {
        titleLineCount > 1 -> 0.95f
        else -> 0.9f
    }
    // BoxWithConstraints exposes maxHeight, which the spacers below use to scale the gaps around
    // the image.
    BoxWithConstraints(
        modifier = Modifier
            .alpha(if (isVisible) 1f else 0f)
            .fillMaxHeight(sizeFraction)
            .fillMaxWidth()
            .systemBarsPadding()
    ) {
        // Reflects the constraints this box receives from its parent.
        val height = maxHeight
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.packet_unlock_glow)
        )
        val animatable = rememberLottieAnimatable()
        // Keyed on composition, so this runs again once the raw resource has loaded. The first
        // value is null, and the let skips that case. In previews, which show a single frame, it
        // snaps to the halfway frame. Otherwise it loops until the effect leaves composition.
        LaunchedEffect(composition) {
            composition?.let { comp ->
                when {
                    inspectionMode -> animatable.snapTo(comp, progress = 0.5f)
                    else -> animatable.animate(
                        composition = comp,
                        iterations = LottieConstants.IterateForever,
                    )
                }
            }

        }
        // Declared before the Column, so it is drawn behind the popup content. Its width is capped
        // at 480dp and it is centred.
        LottieAnimation(
            composition = composition,
            progress = { animatable.progress },
            modifier = Modifier
                .fillMaxHeight()
                .widthIn(max = 480.dp)
                .fillMaxWidth()
                .align(Alignment.Center)
                .graphicsLayer {
                    // Scales around the layer centre and then shifts down by 5% of the height. For
                    // an 800px layer, the 720px result spans 40 to 760 and moves to 80 to 800, so
                    // its bottom edge stays on the box bottom.
                    scaleY = 0.9f
                    translationY = size.height * 0.05f
                },
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            // Right-aligns the close button with a 16dp gap from the edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier
                        .background(
                            color = cColor().tngdTextVeryLight,
                            shape = CircleShape,
                        )
                        .size(28.dp)
                        .addTestTag(NEW_DESIGN_UNLOCKED_POPUP_CLOSE_TEST_TAG),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.fund_money_packet_popup_close),
                        tint = cColor().tngdIconMedium,
                        contentDescription = "",
                    )
                }
            }
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(16.dp))
            // onTextLayout can fire on every layout of the title. The zero check keeps only the
            // first count, so later relayouts cannot switch the height fraction again.
            DialogHeader(
                i18n,
                collectedCount,
                totalCount,
                onTitleLineCount = {
                    if (titleLineCount == 0) {
                        titleLineCount = it
                    }
                },
            )
            // Each gap is 1.5% of the box height. For example, a 700dp maxHeight gives 10.5dp
            // above and below the image.
            val spacerHeight = height * 0.015f
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(spacerHeight))
            // Weighted inside the Column, so the image fills the space left between the header and
            // the button.
            MoneyPacketDesign(image, imageLoader)
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(spacerHeight))

            // The semantics block sets the button's accessibility description to the same CTA
            // string shown in its label.
            Button(
                onClick = onCta,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        contentDescription = i18n.getCta()
                    },
                shape = RoundedCornerShape(24.dp),
                colors = ButtonColors(
                    containerColor = rewardCtaColor,
                        contentColor = cColor().tngdTextVeryLight,
                        disabledContentColor = rewardCtaColor,
                        disabledContainerColor = cColor().tngdTextVeryLight,
                    ),
                elevation = null,
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 14.dp
                ),
            ) {
                Text(
                    text = i18n.getCta(),
                    color = cColor().tngdTextVeryLight,
                    style = cTextStyle().subTitle,
                )
            }
        }
    }
}

/**
 * Title and description are white and centred inside a 16dp horizontal inset, with 4dp between
 * them. The title passes its measured line count to onTitleLineCount each time it is laid out.
 */
@Composable
private fun DialogHeader(
    content: IMoneyPacketPopupViewI18n,
    totalCollected: String,
    totalRewardSize: String,
    onTitleLineCount: (Int) -> Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
    ) {
        Text(
            text = content.getTitle(),
            color = cColor().tngdTextVeryLight,
            style = cTextStyle().subHeader,
            onTextLayout = {
                onTitleLineCount(it.lineCount)
            },
            textAlign = TextAlign.Center,
        )
        // The collected count is added before the total count, and the description template from
        // the i18n source is passed to build to produce the shown text.
        Text(
            text = TNGLangPlaceHolderBuilder()
                .addPlaceHolderText(totalCollected)
                .addPlaceHolderText(totalRewardSize)
                .build(content.getDesc()),
            color = cColor().tngdTextVeryLight,
            style = cTextStyle().small,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The ColumnScope receiver is what makes weight available here. The box is capped at 373dp wide
 * and carries a faint tinted shadow. The image inside is fitted to 90% of that width with 16dp
 * padding.
 */
@Composable
private fun ColumnScope.MoneyPacketDesign(
    imageFile: CampaignImage,
    imageLoader: ImageLoader,
) {
    Box(
        modifier = Modifier
            .widthIn(max = 373.dp)
            .fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                ambientColor = Color(0x1F914747),
                spotColor = Color(0x1F914747)
            )
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        CampaignAsyncImage(
            campaignImage = imageFile,
            imageLoader = imageLoader,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .padding(16.dp),
            contentDescription = "Red Packet"
        )
    }
}

/**
 * Sample state of 2 out of 5 packets collected, using a drawable fallback image and a fake loader,
 * so no network image is needed.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun NewDesignUnlockedPopUpContentPreview() {
    val context = LocalContext.current
    NewDesignUnlockedPopUpContent(
        image = CampaignImage(
            defaultRes = R.drawable.fund_money_packet_campaign_design_before_open
        ),
        i18n = MoneyPacketPopupViewI18nImplPreview(context),
        collectedCount = "2",
        totalCount = "5",
        imageLoader = getFakeImageLoader(),
    )
}

/**
 * A wide 791 by 820dp device where the 480dp animation cap and the 373dp image cap take effect.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(
    name = "Pixel 9 Pro Foldable Spec",
    device = "spec:width=791dp,height=820dp,dpi=420",
)
@Composable
fun NewDesignUnlockedPopUpContentFoldablePreview() {
    val context = LocalContext.current
    NewDesignUnlockedPopUpContent(
        image = CampaignImage(
            defaultRes = R.drawable.fund_money_packet_campaign_design_before_open
        ),
        i18n = MoneyPacketPopupViewI18nImplPreview(context),
        collectedCount = "2",
        totalCount = "5",
        imageLoader = getFakeImageLoader(),
    )
}
