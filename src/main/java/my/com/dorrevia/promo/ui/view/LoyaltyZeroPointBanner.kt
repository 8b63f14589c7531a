/*
 * Draws a rounded, padded banner with a 48dp image on the left and, to its right, a column holding
 * a bold title, a message and a small secondary button. Colours come from theme tokens read inside
 * a TngdTheme wrapper. Only the button reacts to input, forwarding taps to onClick.
 */
package my.com.dorrevia.promo.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.compose.annotatedString
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun LoyaltyZeroPointBanner(
    title: String, message: String, cta: String, onClick: () -> Unit,

    ) {
    // The tokens are read inside the TngdTheme block, so every colour below comes from whatever
    // that theme provides for text style version 1.
    TngdTheme(version = TextStyleVersion.VERSION_1) {
        val tokens = TngdAppTheme.colors
        // The padding is applied after the background, so the rounded fill also covers the padded
        // area. Top alignment keeps the image level with the title when the message wraps over
        // several lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = tokens.tngdBackgroundDisabled,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(top = 12.dp, bottom = 12.dp, start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // ContentScale.Fit keeps the drawable's aspect ratio inside the 48dp square instead of
            // cropping or stretching it.
            Image(
                painter = painterResource(R.drawable.common_ic_loyalty_zero_point_banner),
                contentDescription = "Logo",
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.Fit
            )
            // This is the only horizontal gap between the image and the text column.
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title and message share size, line height and font file, and differ only in
                // weight, 700 against 400.
                Text(
                    text = title,
                    style = TextStyle(
                        color = tokens.tngdTextStrong,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(
                            Font(resId = my.com.dorrevia.uikit_v2.R.font.inter_medium)
                        ),
                        lineHeight = 22.sp
                    )
                )
                Spacer(Modifier.height(4.dp))
                // Unlike the title, the message is passed through annotatedString with a colour
                // argument, and the result, not the raw string, is displayed.
                val annotatedString = message.annotatedString("FF282828")
                Text(
                    text = annotatedString,
                    style = TextStyle(
                        color = tokens.tngdTextStrong,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(
                            Font(
                                resId = my.com.dorrevia.uikit_v2.R.font.inter_medium
                            )
                        ),
                        lineHeight = 22.sp
                    )
                )
                // An 8dp gap separates the message from the button, twice the 4dp gap between
                // title and message.
                Spacer(Modifier.height(8.dp))
                // The lambda wraps onClick, so each tap calls the callback passed to this
                // composition.
                CButton.Secondary.Small(
                    text = cta,
                    onClick = { onClick() }
                )

            }

        }
    }
}
