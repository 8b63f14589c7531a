/*
 * Builds the full-screen money packet campaign collection page in Compose, with two design-time
 * previews. The campaign theme's background image is drawn first, filling the whole screen, and a
 * Scaffold with a transparent container is laid over it so the image shows through. The Scaffold's
 * top bar holds a back button, and its body is CampaignCollectionContent, which receives the data,
 * the i18n text, the image loader, the CTA and TNC callbacks and the Scaffold's inner padding. The
 * system back gesture and the top bar button both call the same onBackClick.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.collection

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionData
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionDataTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignAsyncImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignPreviewConstants
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.IMoneyPacketCampaignConfigI18n
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignStateContentI18n
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
private fun CampaignBackground(image: CampaignImage, loader: ImageLoader) {
    // ContentScale.FillBounds stretches the image to the exact bounds without keeping its aspect
    // ratio, so the background always covers the screen, with no cropping or letterboxing.
    CampaignAsyncImage(
        campaignImage = image,
        imageLoader = loader,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * 自定义 TopBar
 */
@Composable
fun CustomCampaignTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: statusBarsPadding adds the status bar height first, and then
    // the two padding calls add to it. The top inset is therefore status bar + 11dp + 10dp =
    // status bar + 21dp, the bottom inset is 10dp and each side is 16dp. The status bar area
    // itself stays transparent.
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .statusBarsPadding() // 核心：防止内容被状态栏遮挡，并为状态栏留出透明背景
            .padding(top = 11.dp)
            .padding(horizontal = 16.dp, vertical = 10.dp) // TopBar 内部间距
            .fillMaxWidth()
    ) {
        // 左侧返回按钮
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(24.dp)
        ) {
        }

    }
}


/**
 * 红包大屏数据面板
 * @param collectionData 红包墙数据模型
 * @param timeRemaining 记录红包墙时间
 * @param configI18n 红包墙配置
 * @param stateI18n 红包墙I18n配置
 * @param imageLoader 图库加载
 * @param onBackClick 监听返回
 * @param onCtaClick 监听 CTA 点击
 * @param onTncClick 监听 TNC 点击
 */
@Composable
fun MoneyPacketCampaignCollectionScreen(
    collectionData: CampaignCollectionData,
    timeRemaining: CampaignCollectionDataTimeRemaining,
    configI18n: IMoneyPacketCampaignConfigI18n,
    stateI18n: MoneyPacketCampaignStateContentI18n,
    imageLoader: ImageLoader,
    onBackClick: () -> Unit,
    onCtaClick: () -> Unit,
    onTncClick: () -> Unit,
) {
    // Only backgroundImage is read from the theme in this screen.
    val theme = collectionData.campaignConfig.collectionPageTheme

    // 核心：拦截系统侧滑/返回手势
    BackHandler {
        // Sends the system back action to the same callback as the top bar button. Without this,
        // system back would use the default back dispatch and skip onBackClick.
        onBackClick()
    }

    // Box stacks its children in order, so the background is drawn beneath the Scaffold. The
    // Scaffold gets only horizontal system bar insets, and the top bar handles the status bar
    // itself. As a result, innerPadding holds the top bar height plus the horizontal insets, but
    // no bottom system bar inset.
    Box(modifier = Modifier.fillMaxSize()) {
        // 1. 底层背景图 (全屏无缝拉伸)
        CampaignBackground(theme.backgroundImage, imageLoader)

        // 2. 使用 Scaffold 处理顶层结构
        Scaffold(
            topBar = {
                CustomCampaignTopBar(
                    onBackClick = onBackClick,
                )
            },
            containerColor = Color.Transparent, // 关键：让背景图透出来
            // 只保留系统栏的水平 insets，不让 Scaffold 处理顶部和底部 insets
            contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)
        ) { innerPadding ->
            // 3. 将 Scaffold 的 padding 传给内容区
            CampaignCollectionContent(
                collectionData,
                timeRemaining,
                configI18n,
                stateI18n,
                imageLoader,
                onCtaClick,
                onTncClick,
                Modifier.padding(innerPadding)
            )
        }
    }
}

/**
 * Campaign 首页预览界面
 * */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(heightDp = 1300)
fun MoneyPacketCampaignCollectionScreenPreview() {
    // The same state drives both the preview data and the state i18n, so the text matches the data
    // shown.
    val state = MoneyPacketCampaignCollectionState.OneItemRemaining
    val context = LocalContext.current
    // The Preview helper is created from the composition's context to supply preview i18n.
    val helper: MoneyPacketCampaignI18nHelper = MoneyPacketCampaignI18nHelper.Preview(context)
    val I18nContent: IMoneyPacketCampaignConfigI18n = helper.getCollectionConfigI18n()
    val i18n: MoneyPacketCampaignStateContentI18n = helper.getCollectionStateContentI18n(state)

    // Wraps the screen in the app theme so that themed values resolve in the preview.
    TngdAppTheme {
        // The callbacks do nothing, and the fake image loader supplies the images without a real
        // network load.
        MoneyPacketCampaignCollectionScreen(
            collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(state),
            timeRemaining = CampaignPreviewConstants.timeRemainingPreview,
            configI18n = I18nContent,
            stateI18n = i18n,
            imageLoader = getFakeImageLoader(),
            onBackClick = { },
            onCtaClick = { },
            onTncClick = { }
        )
    }
}

/**
 * Campaign 首页预览界面
 * */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(device = "spec:width=791dp,height=1300dp,dpi=420")
fun MoneyPacketCampaignCollectionScreenFoldablePreview() {
    // Repeats the standard preview on a 791dp-wide device spec to check the layout on a wide,
    // foldable-sized screen.
    val state = MoneyPacketCampaignCollectionState.OneItemRemaining
    val context = LocalContext.current
    val helper = MoneyPacketCampaignI18nHelper.Preview(context)
    val I18nContent: IMoneyPacketCampaignConfigI18n = helper.getCollectionConfigI18n()
    val i18n: MoneyPacketCampaignStateContentI18n = helper.getCollectionStateContentI18n(state)

    TngdAppTheme {
        MoneyPacketCampaignCollectionScreen(
            collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(state),
            timeRemaining = CampaignPreviewConstants.timeRemainingPreview,
            configI18n = I18nContent,
            stateI18n = i18n,
            imageLoader = getFakeImageLoader(),
            onBackClick = { },
            onCtaClick = { },
            onTncClick = { }
        )
    }
}
