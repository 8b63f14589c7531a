/*
 * Draws a bottom-anchored banner: a full-width strip in the primary action colour with rounded top
 * corners, holding one caption line of localized text, plus a looping 64dp Lottie animation pinned
 * to its bottom-right corner. The text comes from the ScreenExploreI18n passed in, or a new one by
 * default. The animation loads from the shake_banner_animation.json asset. The caller's modifier
 * applies only to the outer Box, so it decides where the whole banner sits, while inner sizes and
 * paddings stay fixed.
 */
package my.com.dorrevia.near_me.ui.screen_home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import my.com.dorrevia.near_me.ui.screen_explore.ScreenExploreI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun ShakeBanner(
    modifier: Modifier = Modifier,
    i18n: ScreenExploreI18n = ScreenExploreI18n()
) {
    val goYangBannerText = i18n.goYangBannerText()

    // Box stacks its children in order, so the animation is drawn over the strip, and the Box
    // takes the height of its tallest child. Both children align BottomEnd. With a caption line
    // of, say, 16dp, the strip is 16 + 12 + 12 = 40dp tall, so the 64dp animation rises 24dp above
    // the strip's top edge.
    Box(modifier = modifier) {
        // Background box with shape and padding
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = cColor().tngdActionPrimaryDefault,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
                .align(Alignment.BottomEnd)
                .padding(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .testTag("ShakeBanner")
        ) {
            // Text content
            Text(
                text = goYangBannerText,
                style = cTextStyle().caption.copy(color = cColor().tngdTextVeryLight),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp)
            )
        }

        // The composition stays null until the asset has loaded. IterateForever with restartOnPlay
        // keeps the animation looping from its start.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("shake_banner_animation.json"))
        LottieAnimation(
            composition = composition,
            restartOnPlay = true,
            iterations = LottieConstants.IterateForever,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.BottomEnd)
        )
    }
}
