package my.com.dorrevia.near_me.ui.review.ui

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

/**
 * Shows an avatar image from a URL string, falling back to the default composable when the string
 * is empty or the image has not loaded successfully.
 */
@Composable
fun ProfileAvatar(
  modifier: Modifier = Modifier,
  imageLoader: ImageLoader,
  image: String,
  default : @Composable ()->Unit
) {
  val context = LocalContext.current
  // The request is remembered keyed on context and image, so a change to image builds a new
  // request and starts a new load.
  val request = remember(context, image) {
    ImageRequest.Builder(context).data(image)
      .scale(Scale.FILL)
      .dispatcher(Dispatchers.IO)
      .diskCachePolicy(CachePolicy.ENABLED)
      .memoryCachePolicy(CachePolicy.ENABLED)
      .build()
  }

  // An empty string skips loading entirely and renders only default, without the Box or modifier.
  if (image.isEmpty()) {
    default.invoke()
    return
  }

  val painter = rememberAsyncImagePainter(request, imageLoader)
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    Image(
      painter = painter,
      contentScale = ContentScale.Crop,
      contentDescription = "User Profile",
    )
    val state = painter.state
    // Show the default avatar on top until the image has loaded successfully
    if (state !is AsyncImagePainter.State.Success) {
      // Covers loading, error and empty states alike, so a failed load keeps the default visible.
      default.invoke()
    }
  }
}
