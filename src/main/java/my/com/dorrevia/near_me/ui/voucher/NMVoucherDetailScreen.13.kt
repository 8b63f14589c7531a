package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

// A single tag chip shown in the VoucherTags row.
@Composable
private fun LazyItemScope.voucherTagItem(list: List<String>, index: Int) {
    // The index must be within the list's bounds, or this throws instead of skipping the chip.
    val s = list[index]
    val style = cTextStyle().xxxSmall.copy(
        color = cColor().tngdTextLight
    )
    // Tag text gets a 16dp rounded light-grey fill, so the background must come before padding to
    // cover the padded area as well.
    Text(
        s,
        modifier = Modifier
            .background(Color(0xFFF0F0F3), RoundedCornerShape(16.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        style = style
    )
}

/**
 * Terms section that starts expanded by default; onExpand runs when the user opens it.
 */
@Composable
fun VoucherTermsInfo(
    htmlContent: String,
    i18n: VoucherDetailI18n,
    isInitialExpanded: Boolean = true,
    onExpand: suspend () -> Unit = {},
    updateTnCTrigger: suspend () -> Unit = {}
) {
    CollapsibleSection(
        title = i18n.termsAndConditionsTitle,
        modifier = Modifier.padding(horizontal = 12.dp),
        isInitialExpanded = isInitialExpanded,
        onExpand = onExpand
    ) {
        // trimIndent strips the common leading whitespace and blank first and last lines before
        // rendering, and updateTnCTrigger is passed through to the HTML text.
        TextForHtml(
            htmlContent.trimIndent(),
            LocalContext.current,
            function = updateTnCTrigger
        )
    }
}

@Composable
fun VoucherValidityInfo(
    htmlContent: String,
    i18n: VoucherDetailI18n,
    isInitialExpanded: Boolean = true,
    onExpand: suspend () -> Unit = {}
) {
    CollapsibleSection(
        title = i18n.validityTitle,
        modifier = Modifier.padding(horizontal = 12.dp),
        isInitialExpanded = isInitialExpanded,
        onExpand = onExpand
    ) {
        // Same as the terms section but with no trigger, so only the HTML is rendered.
        TextForHtml(
            htmlContent.trimIndent(),
            LocalContext.current
        )
    }
}
