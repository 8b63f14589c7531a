package my.com.dorrevia.library_compose_ui.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import java.io.IOException

/**
 * An image read from the app's assets at [assetPath], drawn at [width] x [height]; a path that
 * names no asset (an empty one too) leaves the box empty.
 */
@Composable
fun CAssetImage(
    assetPath: String,
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val bitmap = remember(assetPath) {
        try {
            context.assets.open(assetPath).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }
    if (bitmap == null) {
        Box(modifier = modifier.size(width, height))
    } else {
        Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = modifier.size(width, height))
    }
}
