/*
 * Shows a profile picture loaded through the given Coil ImageLoader, with fallback content
 * supplied by the caller. An empty image string skips loading and shows only the fallback.
 * Otherwise the Image and the fallback share a Box, and the fallback is drawn over the image until
 * the painter reports success.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import kotlinx.coroutines.Dispatchers

@Composable
fun ProfileAvatar(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    image: String,
    default: @Composable () -> Unit
) {
    val context = LocalContext.current
    // The request is remembered keyed on context and image, so a change to image builds a new
    // request and starts a new load.
    val request = remember(context, image) {
        ImageRequest.Builder(context = context)
            .data(image)
            .scale(Scale.FILL)
            .dispatcher(Dispatchers.IO)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    // An empty string never reaches the painter, so no load starts, even though the request above
    // is still built and remembered.
    if (image.isNotEmpty()) {
        // The painter starts the load and recomposes this function as its state moves through
        // loading, success or error.
        val painter = rememberAsyncImagePainter(
            model = request,
            imageLoader = imageLoader
        )

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {

            // Crop scales the image to cover its bounds and clips the overflow, which matches the
            // request's Scale.FILL.
            Image(
                painter = painter,
                contentDescription = "User Profile",
                contentScale = ContentScale.Crop
            )

            // Show the fallback content until the image has loaded successfully
            if (painter.state !is AsyncImagePainter.State.Success) {
                // After an error the state never becomes Success, so the fallback stays over the
                // Image until a new image value starts another load.
                default()
            }
        }
    } else {
        default()
    }
}
