/*
 * Draws a rounded card from an IFvSubBodyData, showing either caller-supplied composable content
 * or a titled bullet list of description strings. SubBody checks customContent first and falls
 * back to the text layout only when it is null. The text layout is skipped entirely when there are
 * no descriptions, which leaves an empty padded card. BulletPoint draws one description per row,
 * and the preview feeds SubBody custom content only.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvInstructionsI18n
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun SubBody(
    data: IFvSubBodyData,
) {
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = cColor().tngdBackgroundLight,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Check if custom content is provided first
            val customContent = data.customContent
            // Custom content takes priority: when it is set, the title and descriptions are
            // ignored even if they are filled in.
            if (customContent != null) {
                customContent()
            } else if (data.subBodyDescriptions.isNotEmpty()) {
                // Use standard text-based layout
                if (data.subBodyTitle.isNotBlank()) {
                    // This branch is reached only when descriptions are non-empty, so a non-blank
                    // title with no descriptions never appears.
                    Text(
                        text = data.subBodyTitle,
                        style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong)
                    )
                    // The gap follows only a title, so an untitled list starts right at the card's
                    // 16.dp padding.
                    Spacer(modifier = Modifier.height(12.dp))
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each string becomes one bullet row, 4.dp apart, and a blank string still
                    // gets its own bullet.
                    data.subBodyDescriptions.forEach { e ->
                        BulletPoint(e)
                    }
                }
            }
        }
    }
}

@Composable
private fun BulletPoint(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The bullet and the text share an 18.sp line height, so with top alignment the bullet
        // lines up with the first line of text.
        Text(
            text = "•",
            style = cTextStyle().small.copy(lineHeight = 18.sp),
            color = cColor().tngdTextStrong,
        )

        // A weight of 1f gives the text the width left after the bullet and the 8.dp gap, so long
        // lines wrap beneath the text rather than under the bullet.
        Text(
            modifier = Modifier.weight(1f),
            style = cTextStyle().small.copy(lineHeight = 18.sp),
            color = cColor().tngdTextStrong,
            text = text,
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewSubBodyWithVisualExamples() {
    val context = LocalContext.current

    // Only customContent is overridden here, so the title and descriptions fall back to their
    // defaults.
    val visualsFvSubBodyData = object : IFvSubBodyData {
        override val customContent: (@Composable () -> Unit)? = {
            FvInstructions(FvInstructionsI18n.Preview(context))
        }
    }
    SubBody(data = visualsFvSubBodyData)
}
