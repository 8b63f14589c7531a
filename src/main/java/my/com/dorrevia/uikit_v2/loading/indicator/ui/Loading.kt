/*
 * Draws Lottie loading animations for a full-page dialog, an inline card, a pull-to-refresh header
 * and a lazy-list footer. Each public composable maps its IndicatorType to an asset path and a
 * text colour, then passes the path to LoadingIndicatorComponent, which loads the animation and
 * loops it. The refresh and lazy variants choose their content from a state enum. Their text comes
 * from the optional i18n object when it supplies a non-null value, and otherwise from translate
 * with a string resource as the default. The VIDEO type replaces the rounded card background with
 * a translucent dark circle and hides the caption.
 */
package my.com.dorrevia.uikit_v2.loading.indicator.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.addModifierIf
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.IndicatorType
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.LazyLoadingState
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.RefreshLoadingState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n.IRefreshLayoutI18n
import my.com.dorrevia.uikit_v2.shadow.blur.cBottomMediumShadow
import my.com.dorrevia.uikit_v2.util.translation.translate

/**
 * Folder prefix inside the app assets, joined to each file name in getLottieFileByIndicatorType.
 */
private const val LOTTIE_FILE_LOCATION = "lottie"

@Composable
fun FullPageLoadingComposeDialogComponent(
    text: String = "",
    indicatorType: IndicatorType,
) {
    // The empty onDismissRequest and dismissOnClickOutside = false mean that dismiss requests
    // change nothing, so the dialog shows for as long as the caller keeps composing it.
    Dialog(
        onDismissRequest = {},
        DialogProperties(dismissOnClickOutside = false)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // withBackground is forced on, but a VIDEO indicator still gets no card because
            // LoadingComponent checks the type as well.
            LoadingComponent(
                text = text,
                indicatorType = indicatorType,
                withBackground = true,
            )
        }
    }
}

@Composable
fun LazyLoadingComponent(
    modifier: Modifier = Modifier,
    i18n: IRefreshLayoutI18n?,
    indicatorType: IndicatorType,
    lazyLoadingState: LazyLoadingState
) {

    // The path is resolved before the when block, but only the LOADING branch uses it.
    val lottieFile = getLottieFileByIndicatorType(indicatorType)

    Row(
        modifier = modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // NOTHING adds no children, but the Row still carries its 12dp vertical padding.
        when (lazyLoadingState) {

            LazyLoadingState.DEFAULT -> {
                Icon(
                    painter = painterResource(id = R.drawable.tngd_outlined_arrow_downline),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = cColor().tngdIconActive
                )
            }

            LazyLoadingState.LOADING -> {
                LoadingIndicatorComponent(lottieFile, 24)
            }

            LazyLoadingState.END -> {
                // A null i18n or a null reachedEnd both fall back to the translated default text.
                val reachedEnd = i18n?.reachedEnd ?: getEndOfPageText()
                Text(
                    text = reachedEnd,
                    color = cColor().tngdTextMedium,
                    style = cTextStyle().xxSmall
                )
            }

            LazyLoadingState.FAILED -> {
                Icon(
                    painter = painterResource(id = R.drawable.tngd_outlined_chevron_upline),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = cColor().tngdIconAlert
                )
                // Leaves a 5dp gap between the alert icon and the error text beside it.
                Spacer(modifier = Modifier.width(5.dp))

                val loadMoreError = i18n?.loadMoreError ?: getPullUpToLoadAgainDefaultText()
                Text(
                    text = loadMoreError,
                    color = cColor().tngdTextAlert,
                    style = cTextStyle().xxSmall
                )
            }

            LazyLoadingState.NOTHING -> {
            }
        }
    }
}

/**
 * size is the animation's width and height in dp. The default of 56 is larger than the 24 used by
 * the refresh and lazy variants.
 */
@Composable
fun LoadingComponent(
    modifier: Modifier = Modifier,
    size: Int = 56,
    text: String,
    indicatorType: IndicatorType,
    withBackground: Boolean,
) {

    val lottieFile = getLottieFileByIndicatorType(indicatorType)
    val textColor = getTextColor(indicatorType)

    val backgroundModifiers = Modifier
        .cBottomMediumShadow()
        .background(cColor().tngdBackgroundDefault, RoundedCornerShape(8.dp))

    Box(
        modifier = modifier.addModifierIf(backgroundModifiers) {
            // This condition is true only when withBackground is set and the type is LIGHT or
            // DARK. padding(16.dp) is chained after the conditional part, so it applies in every
            // case.
            withBackground && indicatorType != IndicatorType.VIDEO
        }.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // For VIDEO, this wraps the animation in a circle background with 8dp padding.
        Column(
            modifier = Modifier.addCircleShapeIfIsVideoIndicator(indicatorType),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingIndicatorComponent(
                lottieFile, size

            )
            // The 4dp spacer and the caption appear together. A blank text or a VIDEO type omits
            // both, so the column holds only the animation.
            if (text.isNotBlank() && indicatorType != IndicatorType.VIDEO) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = text,
                    color = textColor
                )
            }
        }
    }
}

@Composable
fun LoadingIndicatorComponent(lottieAsset: String, size: Int) {
    // The asset loads asynchronously, so loadingComposition is null until loading finishes, and
    // LottieAnimation draws nothing until then.
    val loadingComposition by rememberLottieComposition(
        LottieCompositionSpec.Asset(
            lottieAsset
        )
    )

    // Int.MAX_VALUE iterations is the Lottie value for repeating forever, so the animation loops
    // for as long as it is composed.
    LottieAnimation(
        composition = loadingComposition,
        modifier = Modifier.size(size.dp),
        iterations = Int.MAX_VALUE
    )
}

@Composable
fun RefreshLoadingComponent(
    modifier: Modifier = Modifier,
    i18n: IRefreshLayoutI18n?,
    indicatorType: IndicatorType,
    refreshLoadingState: RefreshLoadingState
) {

    val lottieFile = getLottieFileByIndicatorType(indicatorType)
    val textColor = getTextColor(indicatorType)

    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The label sits above the animation: text first, then a 4dp gap, then a 24dp animation.
        Text(
            text = getText(refreshLoadingState, i18n),
            color = textColor
        )
        Spacer(modifier = Modifier.height(4.dp))
        LoadingIndicatorComponent(lottieFile, 24)
    }
}

/**
 * composed is used because cColor() is composable and cannot be called in a plain Modifier
 * factory.
 */
private fun Modifier.addCircleShapeIfIsVideoIndicator(indicatorType: IndicatorType) = composed {

    val modifier = Modifier
        .background(
            cColor().tngdIconDark.copy(alpha = 0.7f),
            CircleShape
        )
        .padding(8.dp)

    addModifierIf(modifier) {
        indicatorType == IndicatorType.VIDEO
    }
}


/**
 * The when covers all three refresh states with no else branch. Each state uses its i18n field
 * when that is non-null, and otherwise its translated default.
 */
@Composable
private fun getText(
    state: RefreshLoadingState,
    i18n: IRefreshLayoutI18n?,
) = when (state) {

    RefreshLoadingState.PULL_DOWN_REFRESH -> i18n?.pullingDownText ?: getPullDownDefaultText()
    RefreshLoadingState.REFRESHING -> i18n?.refreshing ?: getPullDownRefreshingDefaultText()
    RefreshLoadingState.RELEASE -> i18n?.releaseText ?: getReleaseToRefreshDefaultText()

}

/**
 * Example: DARK gives "lottie/loading_dark.json", and VIDEO gives
 * "lottie/loading_very_light_blue.json".
 */
private fun getLottieFileByIndicatorType(indicatorType: IndicatorType) = when (indicatorType) {

    IndicatorType.LIGHT -> "$LOTTIE_FILE_LOCATION/loading_light.json"
    IndicatorType.DARK -> "$LOTTIE_FILE_LOCATION/loading_dark.json"
    IndicatorType.VIDEO -> "$LOTTIE_FILE_LOCATION/loading_very_light_blue.json"
}

@Composable
private fun getTextColor(indicatorType: IndicatorType) =
    when (indicatorType) {
        IndicatorType.LIGHT -> cColor().tngdTextSemiStrong
        // VIDEO shares the very light colour with DARK. LoadingComponent hides the caption for
        // VIDEO, so this colour shows only in RefreshLoadingComponent.
        IndicatorType.DARK, IndicatorType.VIDEO -> cColor().tngdTextVeryLight
    }

/**
 * Each default-text getter passes a translation key to translate, with the bundled string resource
 * as the default. stringResource is resolved on every call, even when a translation exists.
 */
@Composable
private fun getPullDownDefaultText() = translate(
    key = "loading.pull_down_refresh.text",
    default = stringResource(R.string.pull_down_refresh_text)
)

@Composable
private fun getPullDownRefreshingDefaultText() = translate(
    key = "loading.refreshing.text",
    default = stringResource(R.string.pull_down_refreshing_text)
)

@Composable
private fun getPullUpToLoadAgainDefaultText() = translate(
    key = "loading.load_again.text",
    default = stringResource(R.string.pull_up_load_again_text)
)

@Composable
private fun getEndOfPageText() = translate(
    key = "loading.reached_end.text",
    default = stringResource(R.string.reached_end_text)
)

@Composable
private fun getReleaseToRefreshDefaultText() = translate(
    key = "loading.release_refresh.text",
    default = stringResource(R.string.pull_down_release_to_refresh_text)
)
