/*
 * Draws the footer of the campaign collection page: a rounded card with a title and numbered
 * steps, and below it a tappable TnC row. MoneyPacketCampaignCollectionFooterView splits its i18n
 * into the step texts and the TnC title. It passes them to MoneyPacketCampaignStepsView and
 * MoneyPacketCampaignTnCView. The steps view builds one CampaignStep row per list entry, each an
 * async icon plus a numbered description. No state is kept here: images load through the
 * ImageLoader the caller passes in, and taps go straight to onTncClick.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.collection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import my.com.dorrevia.common.model.CampaignCollectionStepDto
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.toModel
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionStep
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignAsyncImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.descriptorColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import my.com.dorrevia.funding.moneypacket.campaign.ui.textSecondaryColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.IMoneyPacketCampaignConfigI18n
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignStepsI18n
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Only the steps card in MoneyPacketCampaignStepsView carries this tag, not the outer Column, so a
 * test that looks for it finds nothing when the step list is empty.
 */
const val TEST_TAG_MONEY_PACKET_CAMPAIGN_COLLECTION_FOOTER_VIEW = "MoneyPacketCampaignCollectionFooterView"

/**
 * Campaign前置页面的主要引导步骤和TnC详情叠加页
 * @param campaignCollectionSteps 后台下发的3步引导流程
 * @param i18n 多语言配置
 * @param imageLoader AsyncImage的配置ImageLoader，可以用getFakeImageLoader()生成
 * @param onTncClick TnC组件的点击回调
 */
@Composable
fun MoneyPacketCampaignCollectionFooterView(
    campaignCollectionSteps: List<CampaignCollectionStep>,
    i18n: IMoneyPacketCampaignConfigI18n,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onTncClick: () -> Unit
) {
    // The steps card and the TnC row are 18dp apart; when the steps view returns early, only the
    // TnC row is drawn.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start
    ) {
        //三步曲组件
        MoneyPacketCampaignStepsView(campaignCollectionSteps, i18n.steps, imageLoader)
        //TnC组件
        MoneyPacketCampaignTnCView(i18n.tncTitle, onTncClick)
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(backgroundColor = 0xFFFEDABA, showBackground = true)
@Composable
private fun MoneyPacketCampaignCollectionFooterViewPreview() {
    // The preview feeds three DTOs with sequences 1 to 3 and no images through toModel, so all
    // three step texts appear while the fake loader stands in for real image fetching.
    MoneyPacketCampaignCollectionFooterView(
        campaignCollectionSteps = listOf(
            CampaignCollectionStepDto().apply {
                stepImage = null
                stepSequence = 1
            },
            CampaignCollectionStepDto().apply {
                stepImage = null
                stepSequence = 2
            },
            CampaignCollectionStepDto().apply {
                stepImage = null
                stepSequence = 3
            }
        ).toModel(),
        i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).getCollectionConfigI18n(),
        imageLoader = getFakeImageLoader(),
        onTncClick = {

        }
    )
}

@Composable
private fun CampaignStep(index: Int, image: CampaignImage, text: String, loader: ImageLoader) {
    // The icon and the description are centred against each other vertically, so a two-line
    // description stays level with the 64dp icon.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        CampaignStepIcon(image, loader)
        // This spacer sits inside a Row, so only its width is set and it adds a horizontal gap
        // between icon and text.
        Spacer(modifier = Modifier.width(4.dp))
        CampaignStepDescription(index, text)
    }
}

@Composable
private fun CampaignStepDescription(index: Int, text: String) {
    // The number and the text are separate Texts in a Top-aligned Row, so a long description wraps
    // inside its own column instead of running under "1. ".
    Row(verticalAlignment = Alignment.Top) {
        Text(
            text = "$index. ",
            color = textSecondaryColor,
            style = cTextStyle().xSmall
        )
        Text(
            text = text,
            color = textSecondaryColor,
            style = cTextStyle().xSmall
        )
    }
}

@Composable
private fun CampaignStepIcon(image: CampaignImage, loader: ImageLoader) {
    // Fit scales the whole image into the 64dp square and keeps its aspect ratio, so nothing is
    // cropped.
    CampaignAsyncImage(
        campaignImage = image,
        imageLoader = loader,
        contentScale = ContentScale.Fit,
        modifier = Modifier.size(64.dp)
    )
}


@Composable
fun MoneyPacketCampaignStepsView(
    campaignCollectionSteps: List<CampaignCollectionStep>,
    i18n: MoneyPacketCampaignStepsI18n,
    imageLoader: ImageLoader
) {
    // An empty list draws nothing at all, not even the title, and the tag is then absent too.
    if (campaignCollectionSteps.isEmpty()) return
    val shape = RoundedCornerShape(8.dp)
    // This one value sets the card's inner padding, the gap below the title and the gap between
    // steps.
    val padding = 12.dp
    Column(
        modifier = Modifier
            .background(cColor().tngdTextVeryLight, shape)
            .fillMaxWidth()
            .padding(padding)
            .addTestTag(TEST_TAG_MONEY_PACKET_CAMPAIGN_COLLECTION_FOOTER_VIEW),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = i18n.title,
            color = descriptorColor,
            textAlign = TextAlign.Center,
            style = cTextStyle().smallTitle,
        )
        Spacer(modifier = Modifier.height(padding))
        Column(
            verticalArrangement = Arrangement.spacedBy(padding),
            horizontalAlignment = Alignment.Start
        ) {
            // Each step's number is its stepSequence, or its position plus one when that is null;
            // the same value picks the text, so the shown number always matches the chosen string.
            // For example, steps with sequences [null, 2, 7] become 1 with step1, then 2 with
            // step2. Then 7 reaches the else branch and returns from the whole composable, so any
            // later steps are skipped while those already emitted stay. Two steps with the same
            // sequence both show the same text.
            campaignCollectionSteps.forEachIndexed { index, step ->
                CampaignStep(
                    index = step.stepSequence ?: (index + 1),
                    image = step.stepImage,
                    text = when (step.stepSequence ?: (index + 1)) {
                        1 -> i18n.step1
                        2 -> i18n.step2
                        3 -> i18n.step3
                        // 只支持三步，遇到其他序号直接结束绘制
                        else -> return
                    },
                    loader = imageLoader
                )
            }
        }
    }
}

@Composable
fun MoneyPacketCampaignTnCView(tncText: String, onTncClick: () -> Unit) {
    // The whole row, padding included, is the click target, and clickableWithoutRipple gives no
    // ripple on tap.
    Row(
        modifier
        = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(12.dp)
            .clickableWithoutRipple {
                onTncClick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the 24dp chevron does not use, so a long title
        // wraps and the chevron stays at the end.
        Text(
            text = tncText,
            style = cTextStyle().smallTitle,
            color = descriptorColor,
            modifier = Modifier.weight(1f)
        )
        Image(
            painter = painterResource(id = R.drawable.tngd_outlined_chevron_right),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(cColor().tngdPendingStrong)
        )
    }
}
