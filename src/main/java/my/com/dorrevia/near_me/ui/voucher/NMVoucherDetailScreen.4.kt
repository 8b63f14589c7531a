package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.webView.WebViewContainerUtils

@Composable
internal fun DiscountTag(
    tag: String,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    style: TextStyle = cTextStyle().xxSmall.copy(color = cColor().tngdTextVeryLight),
    iconSize: Dp = 12.dp,

    showPercent: Boolean = true
) {
    // Text that does not parse as a number falls back to 0, which hides the tag. "12.6" rounds to
    // 13 and shows "13%".
    val tagNum = tag.toFloatOrNull()?.roundToInt() ?: 0
    // Zero and negative values render nothing at all, not even an empty row.
    if (tagNum > 0) {
        Row(
            modifier = modifier
                .wrapContentWidth(unbounded = true)
                .background(
                    brush = if (isActive) {
                        // The gradient is used only for an active voucher. Inactive tags get the
                        // flat disabled background.
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFF13C54),
                                Color(0xFFEF5D03),
                            )
                        )
                    } else {
                        SolidColor(cColor().tngdBackgroundDisabled)
                    },
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.nm_voucher_discount),
                null,
                modifier = Modifier.size(iconSize),
                tint = cColor().tngdIconLight
            )
            Spacer(Modifier.width(2.dp))
            // With showPercent false the bare rounded number is shown, for example "13".
            Text("$tagNum${if (showPercent) "%" else ""}", style = style)
        }
    }
}

@Composable
internal fun FAQInfo(
    link: String,
    i18n: VoucherDetailI18n,
    modifier: Modifier = Modifier,
    onClick: suspend () -> Unit = {}
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Rebuilt only when context, link, scope or onClick change, so the row does not get a new
    // click lambda on every recomposition.
    val onClickJump: () -> Unit = remember(context, link, coroutineScope, onClick) {
        {
            // Wallet deep links go through the router, anything else opens in the web view
            if (link.startsWith("tngdwallet")) {
                URIDispatcherImp.dispatchURI(link)
            } else {
                WebViewContainerUtils.openUrl(context, link, null)
            }
            // The navigation above runs first and synchronously. onClick is suspend, so it runs
            // afterwards in the composition's scope and is cancelled if this composable leaves the
            // tree.
            coroutineScope.launch {
                onClick()
            }
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp)
            .padding(horizontal = 12.dp)
            .background(
                color = NearMeColor.defaultBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickableWithoutRipple(onClick = onClickJump),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = i18n.FAQTitle,
            modifier = Modifier.padding(start = 16.dp),
            style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong)
        )
        // The weighted spacer pushes the arrow icon to the trailing edge whatever the title
        // length.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.nm_icon_arrow_right),
            null,
            modifier = Modifier.size(20.dp),
            tint = cColor().tngdIconDark
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}
