/*
 * Shows the image at url by hosting a PreViewImageView inside Compose, sized to fill all available
 * space.
 */
package my.com.dorrevia.common.merchant

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.ewallet.commonui.photoview.PreViewImageView

@Composable
fun ScaleImageView(url: String) {
    AndroidView(
        factory = { context ->
            PreViewImageView(context).apply {
                ImageLoadUtils.load(context, url, this)
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
