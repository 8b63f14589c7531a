/*
 * Shows a centered, full-width column with an image, a title and a description, where both texts
 * come from the supplied IOutOfRangeI18n.
 */
package my.com.dorrevia.merchant.near_me.discover.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.common.ui.i18n.IOutOfRangeI18n
import my.com.dorrevia.merchant.common.ui.i18n.OutOfRangeI18nPreview
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Only draws a fixed drawable above the title and description; it takes no state and no callbacks,
 * so the user gets no action from it.
 */
@Composable
fun ReviewOutOfRangeErrorContent(i18n: IOutOfRangeI18n) {
    // Children are stacked from the top with 16 dp between each, and the 16 dp horizontal padding
    // keeps the full-width texts away from the screen edges.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null content description, accessibility services treat the image as decorative,
        // so only the two texts are announced.
        Image(
            painter = painterResource(R.drawable.merchant_visual_welcome),
            contentDescription = null,
            modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally)
        )

        Text(
            text = i18n.outOfRangeTitle,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = cTextStyle().subHeader,
        )

        // Centered like the title, but set apart from it by its own color and the body style.
        Text(
            text = i18n.outOfRangeDesc,
            modifier = Modifier.fillMaxWidth(),
            color = cColor().tngdTextMedium,
            textAlign = TextAlign.Center,
            style = cTextStyle().body,
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun ReviewErrorContentPreview() {
    // The preview feeds the composable an OutOfRangeI18nPreview built from LocalContext.current
    // instead of the IOutOfRangeI18n the caller normally passes.
    ReviewOutOfRangeErrorContent(i18n = OutOfRangeI18nPreview(LocalContext.current))
}
