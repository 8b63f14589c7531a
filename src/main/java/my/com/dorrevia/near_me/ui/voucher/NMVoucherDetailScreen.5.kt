package my.com.dorrevia.near_me.ui.voucher

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun HowDoesItWorkStepItem(
    step: String,
    @DrawableRes icon: Int,
    title: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.Top,
    ) {
        // Fixed 95x54 dp box: badge, icon and title are layered in the same box by alignment, so a
        // long title is not given more room and may be clipped or overlap the icon.
        Box(
            modifier = Modifier.size(95.dp, 54.dp),
        ) {
            // Step number badge in the top-left corner
            Text(
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        color = Color(0xFF335AB9),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .wrapContentHeight(),
                text = step,
                style = cTextStyle().xxxSmall.copy(
                    color = cColor().tngdTextVeryLight
                ),
                textAlign = TextAlign.Center,
            )
            // Centred at the top and padded 4 dp down, so the 20 dp icon sits level with the 16 dp
            // badge rather than over it; contentDescription is null, so screen readers skip it and
            // the title carries the meaning.
            Icon(
                imageVector = ImageVector.vectorResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 4.dp)
                    .size(20.dp),
                tint = cColor().tngdIconDark
            )
            // Bottom-aligned in the 54 dp box, leaving 30 dp below the icon's bottom edge (4 + 20
            // = 24 dp).
            Text(
                text = title,
                style = cTextStyle().xSmall.copy(
                    color = cColor().tngdTextSemiStrong
                ),
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun HowdosPreview() {
    TngdTheme(TextStyleVersion.VERSION_1) {
        // The preview draws an empty column, so it renders only the theme background.
        Column {
        }
    }
}

@Composable
fun ItemWithIconLeft(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Padding is applied after fillMaxWidth, so the 8 dp inset sits inside the full width instead
    // of widening the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = cColor().tngdIconDark
        )
        // Content comes straight after the icon with no spacer, so any gap must come from the
        // caller's content.
        content()
    }
}
