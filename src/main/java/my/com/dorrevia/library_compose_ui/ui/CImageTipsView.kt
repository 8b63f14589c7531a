/*
 * Shows a caller-supplied image above a title and a centre-aligned message, all centred
 * horizontally with fixed 16dp gaps and styled from TngdAppTheme. The preview renders the same
 * content twice: once with a square image and once with the image clipped to a circle.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * 图文描述组件
 * @param topImage 上方图片
 * @param title 图下方标题文字
 * @param message 图下方描述文字
 */
@Composable
fun CImageTipsView(
    modifier: Modifier = Modifier,
    topImage: @Composable () -> Unit,
    title: String,
    message: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // topImage sets its own size and shape; the column only centres it horizontally.
        topImage()
        Spacer(modifier = Modifier.height(16.dp))
        // The title sets no textAlign, so if it wraps, its lines align to the start while the
        // column still centres the text block as a whole.
        Text(
            text = title,
            style = TngdAppTheme.typography.subHeader
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The message uses TextAlign.Center so wrapped lines stay centred, and the medium text
        // colour is applied to a copy of the body style, leaving the theme style unchanged.
        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = TngdAppTheme.typography.body.copy(
                color = TngdAppTheme.colors.tngdTextMedium
            )
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun Preview() {
    CImageTipsView(
        topImage = { CAssetImage(assetPath = "", width = 110.dp, height = 110.dp) },
        title = "Gift sent",
        message = "Send a message to your recipient so that they’ll remember to enjoy their gift."
    )

    // The same content again, but the image is clipped to a circle through its own modifier, which
    // shows that shaping belongs to topImage.
    CImageTipsView(
        topImage = {
            CAssetImage(
                assetPath = "",
                width = 110.dp,
                height = 110.dp,
                modifier = Modifier.clip(CircleShape)
            )
        },
        title = "Gift sent",
        message = "Send a message to your recipient so that they’ll remember to enjoy their gift."
    )
}
