/*
 * Renders the help screen for tap payment: a top bar with back navigation, a looping Lottie
 * animation with a caption above it, and two illustrated steps below. BlueTapHelpScreen holds the
 * only state, which is a remembered caption string and a flag for which side of the 0.45 progress
 * mark was last seen. A coroutine that watches the animation progress updates both.
 * EducationHint1Content and EducationHint2Content hold no state and only read localized strings
 * from the same i18n object that the screen passes down.
 */
package my.com.dorrevia.payment.bluetap.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.payment.api.IConsolidateBlueTapI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar

/**
 * Passes onBackClick to the top bar's navigation click; no other control on this screen uses it.
 */
@Composable
fun BlueTapHelpScreen(i18n : IConsolidateBlueTapI18n,onBackClick: () -> Unit) {
    Scaffold(
        topBar = {
            CTopNaviBar.General(
                title = i18n.scanPayTabTitleBlueTap(),
                onNavigationClick = onBackClick,
            )
        }) { paddingValues ->

    var scrollState = rememberScrollState()
        // The fixed margins (16dp on three sides, 38dp at the bottom) come before the scaffold's
        // paddingValues, so the two paddings add up and the content also clears the top bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp,top = 16.dp,end = 16.dp,bottom = 38.dp)
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .background(cColor().tngdBackgroundDefault),
                verticalArrangement = Arrangement.Top,   // 顶部对齐
                horizontalAlignment = Alignment.Start
            ) {
                //动画上面的文案
                Text(
                    text = i18n.educationPageAnimateTitle(),
                    color = Color(0xFF000000),
                    style = cTextStyle().subTitle
                )
                Box(modifier = Modifier.fillMaxWidth().height(20.dp))
                // The caption starts as the education hint. remember keeps the value across
                // recompositions, so text written by the progress watcher below is not reset on
                // the next frame.
                val textStateRemember = remember{
                    mutableStateOf(i18n.blueTapEducationHint())
                }
                // The fixed 60dp height keeps the animation at the same position when the caption
                // swaps between two texts of different length.
                Text(
                    text = textStateRemember.value,
                    style = cTextStyle().caption,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .height(60.dp),
                    color = colorResource(R.color.tngd_4A4A4A)
                )
                // 记录进度是否已过 0.45
                val lastAboveHalf = remember { mutableStateOf(false) }
                // 加载 Lottie 动画
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.Asset("lottie/anim_lottie_bluetap_help.json")
                )

                // 控制动画播放
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    iterations = LottieConstants.IterateForever
                )

                // 在协程里监听进度变化，跨过 0.45 时切换提示文案
                LaunchedEffect(progress) {
                    // The effect is keyed on progress, so it is launched again whenever the value
                    // changes. The flow inside reads the same progress state and maps each value
                    // to above or below 0.45.
                    snapshotFlow { progress }
                        .collect { p ->
                            val aboveHalf = p > 0.45f
                            // The caption is written only when the side changes. For example, at
                            // 0.30 the result is false and matches the initial flag, so nothing
                            // happens. At 0.46 it becomes true, so the caption switches to
                            // scanHelpStartMessage. When the loop wraps to 0.02, it becomes false
                            // again and the caption returns to blueTapEducationHint.
                            if (aboveHalf != lastAboveHalf.value) {
                                textStateRemember.value = if (aboveHalf){
                                    i18n.scanHelpStartMessage()
                                }else {
                                    i18n.blueTapEducationHint()
                                }
                                // The flag is updated after the caption, so later frames on the
                                // same side skip the write.
                                lastAboveHalf.value = aboveHalf
                            }
                        }
                }
                // The animation gets only the composition and the iteration count, so it plays on
                // its own clock. The progress state that drives the caption is a separate playback
                // of the same composition.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .width(343.dp)
                        .height(256.dp)
                        .padding(top = 35.dp),
                    iterations = LottieConstants.IterateForever
                )
                // The padding comes before the background, so the 1dp divider line is inset 16dp
                // from each side instead of spanning the full width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(horizontal = 16.dp)
                        .background(cColor().tngdBorderMedium)
                )
                Spacer(Modifier.weight(1f))
                //下面的图文说明
                Text(
                    text = i18n.educationPagePicsTitle(),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 12.dp),
                    color = Color(0xFF000000),
                    style = cTextStyle().subTitle
                )
                // Shows the two steps in order, each numbered by a hardcoded prefix in its own
                // composable.
                EducationHint1Content(i18n)
                EducationHint2Content(i18n)
            }
        }
    }
}

/**
 * Shows step one: a 120dp square icon on the left and a text column on the right. The column holds
 * the numbered title, a description 4dp below it and a small logo. The logo's box is 36dp, and its
 * 4dp top padding comes after the size, so the image draws in a 32dp-high area inside that box.
 */
@Composable
fun EducationHint1Content(i18n : IConsolidateBlueTapI18n) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = my.com.dorrevia.common.R.drawable.icon_tap_payment),
            contentDescription = "icon_tap_payment",
            modifier = Modifier
                .width(120.dp)
                .height(120.dp),
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The "1. " prefix is joined in code, outside the localized string, so the number is
            // the same in every language.
            Text(text = "1. " + i18n.educationPagePics1Title(),
                color = cColor().tngdTextStrong,
                style = cTextStyle().caption)
            Text(
                text =  i18n.educationPagePics1Desc(),
                modifier = Modifier.padding(top = 4.dp),
                color= cColor().tngdTextSemiStrong,
                style= cTextStyle().xSmall
            )
            Image(
                painter = painterResource(id = my.com.dorrevia.common.R.drawable.tngewallet_logo),
                contentDescription = "icon_tap_payment",
                modifier = Modifier
                    .width(36.dp)
                    .height(36.dp)
                    .padding(top = 4.dp)
            )
        }
    }
}

/**
 * Shows step two with the same row layout as step one: a 120dp icon, a numbered title and a
 * description, but no logo under the text.
 */
@Composable
fun EducationHint2Content(i18n : IConsolidateBlueTapI18n) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = my.com.dorrevia.common.R.drawable.icon_qr_payment),
            contentDescription = "icon_qr_payment",
            modifier = Modifier
                .width(120.dp)
                .height(120.dp),
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The "2. " prefix is added in code, the same way as in step one, so the two titles
            // number consistently whatever the localized title text is.
            Text(text = "2. " + i18n.educationPagePics2Title(),
                color = cColor().tngdTextStrong,
                style = cTextStyle().caption)
            Text(
                text = i18n.educationPagePics2Desc(),
                modifier = Modifier.padding(top = 4.dp),
                color= cColor().tngdTextSemiStrong,
                style= cTextStyle().xSmall
            )
        }
    }
}
