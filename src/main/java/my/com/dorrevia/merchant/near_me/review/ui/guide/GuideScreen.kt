/*
 * Shows a full-screen dialog that alternates between two looping Lottie gesture hints, double-tap
 * and pinch-to-zoom, each with a localized caption. GuidePager shows the Dialog only while
 * isVisible is true and passes onDismiss through to GuideScreen. GuideScreen keeps the current
 * page and a first-cycle flag in remembered state. A LaunchedEffect keyed on the page waits, then
 * flips the page, which restarts the effect. Back, tapping anywhere and the close button can
 * dismiss only after the first full cycle: 3 s on double-tap plus 5 s on zoom, so 8 s in all.
 */
package my.com.dorrevia.merchant.near_me.review.ui.guide

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.delay

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.near_me.review.ui.IReviewI18n
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18nPreview
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Takes the parent BoxScope so that it can call align inside the Column modifier; ZoomInGuide is
 * the same apart from the asset.
 */
@Composable
private fun DoubleTapGuide(scope: BoxScope, text: String) {
    // The composition loads from app assets, and its value stays null until loading ends, so the
    // animation area is blank at first.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.Asset("near_me_double_tap_guide.json"),
    )
    Column(
        modifier = with(scope) { Modifier.fillMaxSize().align(Alignment.Center) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Loops forever, because the page switch comes from GuideScreen's timer and not from the
        // animation ending.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.size(120.dp),
            iterations = LottieConstants.IterateForever,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = text, style = cTextStyle().body.copy(color = cColor().tngdTextVeryLight))
    }
}

@Composable
fun GuidePager(i18n: IReviewI18n, isVisible: Boolean = false, onDismiss: () -> Unit) {
    if (isVisible) {
        // Turning off the platform default width lets the guide span the full screen width.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            GuideScreen(i18n = i18n) { onDismiss() }
        }
    }
}

@Composable
fun GuideScreen(i18n: IReviewI18n, onDismiss: () -> Unit) {
    // Both states reset when the dialog leaves composition, so each time it reopens it starts on
    // DOUBLE_TAP_LIKE with dismissal locked.
    val currentPage = remember { mutableStateOf(GuidePage.DOUBLE_TAP_LIKE) }
    val isFirstTransition = remember { mutableStateOf(true) }

    // Alternates between the two guides; dismissing is only allowed after the first full cycle.
    LaunchedEffect(currentPage.value) {
        // Each write to currentPage cancels this coroutine and relaunches it, giving
        // DOUBLE_TAP_LIKE 3 s, then ZOOM 5 s, then DOUBLE_TAP_LIKE again, and so on.
        when (currentPage.value) {
            GuidePage.ZOOM -> {
                delay(5000)
                currentPage.value = GuidePage.DOUBLE_TAP_LIKE
                // Nothing sets the flag back to true, so dismissal stays open for the rest of this
                // composition.
                isFirstTransition.value = false
            }
            GuidePage.DOUBLE_TAP_LIKE -> {
                delay(3000)
                currentPage.value = GuidePage.ZOOM
            }
        }
    }

    // Back presses are still consumed while dismissal is locked, so Back does nothing during the
    // first cycle.
    BackHandler { if (!isFirstTransition.value) onDismiss() }

    Box(
        modifier = Modifier.fillMaxSize()
        .clickableWithoutRipple {
            if (!isFirstTransition.value) onDismiss()
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // The close button exists only once dismissal is open, which is why its click does not
        // check the flag.
        if (!isFirstTransition.value) {
            Box(
                modifier = Modifier.align(Alignment.TopEnd).padding(end = 40.dp).clickableWithoutRipple { onDismiss() },
                contentAlignment = Alignment.TopStart,
            ) {
                Image(painter = painterResource(id = R.drawable.merchant_icon_guide_close_button), contentDescription = "")
            }
        }

        // Passing this hands each guide the outer BoxScope, so it fills and centers within the
        // overlay.
        when (currentPage.value) {
            GuidePage.ZOOM -> { ZoomInGuide(this, i18n.guidePinchToZoom) }
            GuidePage.DOUBLE_TAP_LIKE -> { DoubleTapGuide(this, i18n.guideDoubleTap) }
        }
    }
}

@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun GuideScreenPreview() {
    // Uses the preview i18n and a no-op dismiss, so only the first-cycle behaviour can be seen.
    GuideScreen(i18n = ReviewI18nPreview()) { }
}

@Composable
private fun ZoomInGuide(scope: BoxScope, text: String) {
    val composition = rememberLottieComposition(
        LottieCompositionSpec.Asset("near_me_zoom_in_guide.json"),
    )
    Column(
        modifier = with(scope) { Modifier.fillMaxSize().align(Alignment.Center) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.size(120.dp),
            iterations = LottieConstants.IterateForever,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = text, style = cTextStyle().body.copy(color = cColor().tngdTextVeryLight))
    }
}
