/*
 * Renders the full-screen NFC card-scan flow: NFCScanScreen switches the window to edge-to-edge
 * with transparent system bars, then picks one of three bodies from NFCScreenState. A successful
 * scan shows SuccessScreen and hides the cancel button; otherwise isProductPurchase chooses
 * between the first-tap prompt and the second-tap prompt with a countdown. Both tap prompts share
 * TapScreen, which draws the looping tap animation with a ripple and the title and subtitle. The
 * caller supplies the seconds, the i18n strings, the cancel callback and the tracker, and this
 * file only reads them.
 */
package my.com.dorrevia.transportation.card.ui.tap.transit

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition


import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.rippleLoadingAnimationModifier
import my.com.dorrevia.transportation.R as TransportationR
import my.com.dorrevia.transportation.card.ui.tap.CardTapTracker
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar

/**
 * First-tap body: the ready title with the plain ready subtitle and no timer, tagged for UI tests.
 */
@Composable
private fun FirstTapScreen(i18n: INFCScanI18n) {
    TapScreen(
        Modifier.testTag("firstTapScreen"),
        title = i18n.readyTitle,
        subtitle = i18n.readySubtitle
    )
}

/**
 * State selection happens on every recomposition, so a change in isScanSuccess or
 * isProductPurchase swaps both the body and the bottom bar. For example, isScanSuccess false with
 * isProductPurchase true gives the second-tap body, the timer and the cancel button.
 */
@Composable
public fun NFCScanScreen(
    state: NFCScreenState,
    seconds: Long,
    i18n: INFCScanI18n,
    onCancelClick: () -> Unit,
    tracker: CardTapTracker
) {
    // Keying the effect on the view runs the window setup once per attached view rather than on
    // every recomposition.
    val view = LocalView.current
    DisposableEffect(view) {
        // The view's context must be a ComponentActivity, otherwise this cast throws when the
        // effect runs.
        val window = (view.context as ComponentActivity).window
        val windowInsetController = WindowInsetsControllerCompat(window, view)

        // With decor fitting turned off, content draws behind the system bars, which is why the
        // bottom bar adds navigationBarsPadding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // Light status bar appearance is off, so status icons stay light over the dark container,
        // while navigation bar icons are set to the dark style.
        windowInsetController.isAppearanceLightStatusBars = false
        windowInsetController.isAppearanceLightNavigationBars = true

        // The disposal step is empty, so the flags and colours set above stay on the window after
        // this screen leaves composition.
        onDispose {}
    }
    // contentWindowInsets is zero, so innerPadding carries only the top and bottom bar heights and
    // no system insets.
    Scaffold (
        topBar = {
            CTopNaviBar.General(title = i18n.scanPageTitle, onNavigationClick = null)
        },
        bottomBar = {
            if (!state.isScanSuccess) {
                // Only built before a successful scan. Once isScanSuccess is true the bottom bar
                // is empty and innerPadding's bottom drops to its empty height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CButton.Primary.Large(
                        componentAttr = ComponentAttr(
                            modifier = Modifier
                                .testTag("stickyCTA_button"),
                            size = ComponentSize.MatchParent
                        ), state = CButtonState.Primary.Active,
                        text = i18n.ctaCancel,
                        onClick = { onCancelClick() }
                    )
                }
            }
        },
        containerColor = colorResource(R.color.tngd_002E61),
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Spacer(Modifier.padding(innerPadding))
        // The top offset is a fixed 56dp instead of innerPadding's top, while the bottom follows
        // innerPadding so the scrolling content stops above the cancel button.
        Box(
            modifier = Modifier
                .padding(top = 56.dp, bottom = innerPadding.calculateBottomPadding())
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Success is checked first, so isProductPurchase only decides the body while the
                // scan has not yet succeeded.
                if (state.isScanSuccess) {
                    // The column's scope is passed in so SuccessScreen can apply weight(1f) and
                    // centre its content in the space that is left.
                    SuccessScreen(this, i18n, tracker, state.isProductPurchase)
                } else {
                    when (state.isProductPurchase) {
                        true -> SecondTapScreen(i18n = i18n, seconds = seconds)

                        false -> FirstTapScreen(i18n = i18n)
                    }
                }
            }
        }
    }
}

/**
 * Second-tap body: the same tap prompt with the encode subtitle, followed by the countdown pill.
 */
@Composable
private fun SecondTapScreen(i18n: INFCScanI18n, seconds: Long) {
    TapScreen(
        Modifier.testTag("secondTapScreen"),
        title = i18n.readyTitle,
        subtitle = i18n.readyEncodeSubtitle
    )
    // Seconds are turned into a plain decimal string before formatting, so 60 is passed to
    // timerText as "60".
    Timer(i18n.timerText(seconds.toString()))
}

@Composable
private fun SuccessScreen(
    columnScope: ColumnScope,
    i18n: INFCScanI18n,
    tracker: CardTapTracker,
    isProductPurchase: Boolean
) {
    // Keyed on isProductPurchase, the tracker call runs once when this body first appears and
    // again only if that flag changes. It reports 5 for a product purchase and 4 otherwise.
    LaunchedEffect(isProductPurchase) {
        tracker.onCardTapSuccessfulPageShow(
            if (isProductPurchase) 5 else 4
        )
    }
    with(columnScope) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The checkmark's content description is empty, so accessibility services are given no
            // label for it.
            Image(
                painter = painterResource(TransportationR.drawable.transportation_ev2_success_green_checkmark),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.height(48.dp))
            Text(
                text = i18n.scanSuccessTitle,
                modifier = Modifier.fillMaxWidth(),
                style = cTextStyle().subHeader.copy(color = Color.White, textAlign = TextAlign.Center)
            )
        }
    }
}

/**
 * Shared layout for both tap prompts: a 250dp looping animation with a ripple effect, then a
 * centred title and subtitle in white.
 */
@Composable
private fun TapScreen(
    modifier: Modifier,
    title: String,
    subtitle: String
) {
    // composition.value stays null until the asset is loaded, and LottieAnimation draws nothing
    // until then.
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("ev2_tap_animation.json"))
    // The caller's modifier, which holds its test tag, is kept and a fixed 141dp top gap is added
    // after it.
    Box(modifier = modifier.padding(top = 141.dp)) {
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .size(250.dp)
                .rippleLoadingAnimationModifier(
                    start = true,
                    color = colorResource(R.color.tngd_335892),
                    circles = 4,
                    expandFactor = 4f,
                    durationMillis = 4000
                ),
            iterations = LottieConstants.IterateForever
        )
    }
    // These siblings are emitted straight into the caller's column, so their order here is the
    // order on screen.
    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = cTextStyle().subHeader.copy(color = Color.White, textAlign = TextAlign.Center)
        )
        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            style = cTextStyle().body.copy(color = Color.White, textAlign = TextAlign.Center)
        )
    }
}

/**
 * Draws the countdown text centred inside a white circular pill with black text.
 */
@Composable
private fun Timer(text: String) {
    Box(modifier = Modifier
        .testTag("timerBox")
        .fillMaxWidth()
        .padding(top = 61.dp)) {
        // Clipping comes before the background so the white fill takes the circle shape, and the
        // padding after them sits inside the pill.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .clip(CircleShape)
                .background(Color.White)
                .padding(10.dp)
        ) {
            Text(
                text = text,
                style = cTextStyle().small
                    .copy(color = Color.Black, textAlign = TextAlign.Center)
            )
        }
    }
}

/**
 * Each preview passes the screen fixed inputs: 60 seconds, a no-op cancel and a tracker built with
 * "preview". The seconds only appear when the state selects the second-tap body.
 */
@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun NFCScanScreenFirstTapPreview() {
    val state = NFCScreenState()
    val i18n = NFCScanI18nPreview()
    NFCScanScreen(
        state = state,
        seconds = 60,
        i18n = i18n,
        onCancelClick = { /* no-op */ },
        tracker = CardTapTracker("preview")
    )

}

@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun NFCScanScreenSecondTapPreview() {
    val state = NFCScreenState(isScanSuccess = true)
    val i18n = NFCScanI18nPreview()
    NFCScanScreen(
        state = state,
        seconds = 60,
        i18n = i18n,
        onCancelClick = { /* no-op */ },
        tracker = CardTapTracker("preview")
    )

}

@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun NFCScanScreenSuccessPreview() {
    val state = NFCScreenState(isProductPurchase = true)
    val i18n = NFCScanI18nPreview()
    NFCScanScreen(
        state = state,
        seconds = 60,
        i18n = i18n,
        onCancelClick = { /* no-op */ },
        tracker = CardTapTracker("preview")
    )

}
