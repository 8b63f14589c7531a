/*
 * Draws a rounded, lightly tinted card that stacks a title, a body text and a call-to-action line.
 * Only the call-to-action text reacts to taps, by calling click.
 */
package my.com.dorrevia.user.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun AccountRecoveryBanner(
    title: String,
    content: String,
    cta: String,
    click: () -> Unit,
) {
    // Clip comes before background so the fill takes the 8dp rounded corners, and padding comes
    // after background so the 16dp inset sits inside the colored area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundLight)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Left,
                style = cTextStyle().textLink
            )
            // The 4dp vertical padding separates the body from the title above and the
            // call-to-action below.
            Text(
                text = content,
                modifier = Modifier.padding(vertical = 4.dp),
                color = cColor().tngdTextSemiStrong,
                textAlign = TextAlign.Left,
                style = cTextStyle().xSmall
            )
            Text(
                text = cta,
                modifier = Modifier.clickableWithoutRipple {
                    click.invoke()
                },
                color = cColor().tngdTextActive,
                style = cTextStyle().textLink
            )
        }
    }
}
