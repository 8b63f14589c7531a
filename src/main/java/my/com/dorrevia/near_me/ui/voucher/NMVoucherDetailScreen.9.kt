package my.com.dorrevia.near_me.ui.voucher

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.webView.WebViewContainerUtils

/**
 * 顶部标题栏
 */
@Composable
fun TopTitleBar(
    title: String,
    onBackClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    backgroundAlpha: Float = 0f,// 背景透明度
    titleAlpha: Float = 0f,// 标题透明度
    onTitleMeasured: (Float, Int) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(NearMeColor.defaultBackground.copy(alpha = backgroundAlpha))
            .statusBarsPadding() // 避免绘制在状态栏下面
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Back button
            Image(
                painter =  painterResource(id= R.drawable.nm_icon_back_round),
                contentDescription = "Back",
                modifier = Modifier
                    .size(36.dp)
                    .clickableWithoutRipple {
                        // A null handler makes the back icon a no-op tap rather than hiding it.
                        onBackClick ?.invoke()
                    }
            )

            // Space between back button and title
            Spacer(modifier = Modifier.width(16.dp))

            // Title text (auto-fill to center with weight)
            Text(
                text = title,
                style =  cTextStyle() .subTitle .copy(color = cColor() .tngdTextStrong),
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .graphicsLayer {
                        // Alpha is applied in the graphics layer, so the title keeps its size and
                        // position at zero alpha and onTitleMeasured still receives valid
                        // measurements.
                        this.alpha = titleAlpha
                    }
                    .wrapContentHeight(Alignment.CenterVertically)
                    .onGloballyPositioned { coords ->
                        val height = coords.size.height
                        // Reports the title's top edge in root coordinates and its pixel height,
                        // so a scrolling parent can compare them against content positions to
                        // decide when to fade the bar and title in.
                        onTitleMeasured(coords.positionInRoot().y, height)
                    }
            )

            // Space after title to balance the layout
            Spacer(modifier = Modifier.width(40.dp))

        }
    }
}

@Composable
fun TextForHtml(
    htmlContent: String,
    context: Context,
    style: TextStyle = cTextStyle().xSmall.copy(color = cColor().tngdTextSemiStrong),
    function: suspend () -> Unit = { },
) {
    val coroutineScope = rememberCoroutineScope()


    val linkStyles = TextLinkStyles(
        style = cTextStyle().textLink.toSpanStyle().copy(color = Color(0xFF0064FF))
    )
    // Keyed on context, scope and callback so the listener is rebuilt when any of them changes; a
    // fresh lambda passed as function on every recomposition defeats this caching.
    val interactionListener = remember(context, coroutineScope, function) {
        LinkInteractionListener { link ->
            val url = (link as LinkAnnotation.Url).url
            // Links with the tngdwallet scheme go to the in-app URI router; every other URL,
            // including plain http and https, opens in the web view container.
            if (url.startsWith("tngdwallet")) {
                URIDispatcherImp.dispatchURI(url)
            } else {
                WebViewContainerUtils.openUrl(context, url, null)
            }
            // Runs after the link has been dispatched, so the caller's callback fires whether the
            // link went to the router or the web view, and any suspension in it does not delay
            // navigation.
            coroutineScope.launch { function() }
        }
    }

    val annotatedString = AnnotatedString.fromHtml(
        htmlString = htmlContent,
        linkStyles = linkStyles,
        linkInteractionListener = interactionListener
    )
    Text(
        text = annotatedString,
        style = style
    )
}
