/*
 * Holds two shared composable lambdas for the voucher detail screen. One loads a voucher image
 * from a URL. The other passes a fixed step label, icon, title and padding to
 * HowDoesItWorkStepItem.
 */
package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.near_me.R

internal object `ComposableSingletons$NMVoucherDetailScreenKt` {
    /**
     * The Int argument is ignored. The image fills the width as a square, is cropped to fit, and
     * rounds only its bottom corners by 16 dp. The default voucher drawable shows while loading
     * and on failure, and the null description leaves the image unlabelled for accessibility.
     */
    internal val `lambda$50705627`: @Composable (String, Int) -> Unit = { imageUrl: String, _: Int ->
        AsyncImage(
            model = imageUrl,
            placeholder = painterResource(R.drawable.nm_voucher_default_image),
            error = painterResource(R.drawable.nm_voucher_default_image),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp,
                ),
            ),
        )
    }

    /**
     * Every value is fixed, so this item always shows step "1". The horizontal padding adds 12 dp
     * on both the left and the right.
     */
    internal val `lambda$1159541656`: @Composable () -> Unit = {
        HowDoesItWorkStepItem(
            step = "1",
            icon = R.drawable.nm_voucher_shopping_cart,
            title = "Buy Voucher",
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    }
}
