/*
 * Shows a header capsule from a URL, either as a Lottie JSON animation or as an image loaded
 * through Coil, and reports whether the load worked. A per-URL loadState is set by the Lottie
 * composition result, the Coil listener and the painter state. A third effect turns each change of
 * that state into onLoadSuccess or onLoadFailed, and fails the load after 60 seconds in LOADING.
 * The capsule's size comes from LocalCapsuleStyle, which gives a default CapsuleStyle when none is
 * provided.
 */
package my.com.dorrevia.home.ui.capsule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import my.com.dorrevia.common.util.LogUtils

// URLs that have loaded once; such capsules start in the SUCCESS state.
private val successfullyLoadedUrls = mutableSetOf<String>()
private const val LOADING_TIMEOUT_SEC = 60

val LocalCapsuleStyle: ProvidableCompositionLocal<CapsuleStyle> = compositionLocalOf { CapsuleStyle() }

@Composable
fun DynamicCapsuleContent(
    capsuleData: DynamicCapsuleData,
    imageLoader: ImageLoader,
    onLoadSuccess: () -> Unit,
    onLoadFailed: () -> Unit
) {

    val context = LocalContext.current
    // The path is chosen by suffix only: "anim.JSON" takes the Lottie path, while any other URL,
    // including one with a query string after ".json", goes through Coil.
    val isLottieAnim = capsuleData.imgUrl.endsWith(".json", ignoreCase = true)

    // Keyed on the URL, so a new URL resets the state. A URL already in successfullyLoadedUrls
    // starts as SUCCESS, so the callback effect calls onLoadSuccess on first composition.
    val loadState = remember(capsuleData.imgUrl) {
        mutableStateOf(
            if (successfullyLoadedUrls.contains(capsuleData.imgUrl)) CapsuleLoadState.SUCCESS else CapsuleLoadState.LOADING
        )
    }

    // Built once per URL and null for Lottie, which also leaves painter null and makes the
    // painter-state effect below do nothing.
    val imageRequest = remember(capsuleData.imgUrl) {
        if (!isLottieAnim) {
            ImageRequest.Builder(context)
                .data(capsuleData.imgUrl)
                .crossfade(false)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .dispatcher(Dispatchers.IO)
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {}

                    // Both this listener and the painter-state effect can report an error. Writing
                    // FAILED a second time leaves the state value unchanged, so the callback
                    // effect is not restarted and onLoadFailed runs once.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        LogUtils.e("DynamicCapsule - Failed to load ${capsuleData.imgUrl}: ${result.throwable.message}")
                        loadState.value = CapsuleLoadState.FAILED
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
                    override fun onCancel(request: ImageRequest) {}
                })
                .build()
        } else null
    }

    val painter = imageRequest?.let {
        rememberAsyncImagePainter(model = it, imageLoader = imageLoader)
    }

    val compositionResult = if (isLottieAnim) {
        rememberLottieComposition(spec = LottieCompositionSpec.Url(capsuleData.imgUrl))
    } else null

    // Reruns when the composition arrives or fails. While it is still pending, neither branch
    // matches and the state stays LOADING.
    LaunchedEffect(compositionResult?.value, compositionResult?.isFailure) {
        if (isLottieAnim && compositionResult != null) {
            if (compositionResult.isSuccess && compositionResult.value != null) {
                loadState.value = CapsuleLoadState.SUCCESS
                successfullyLoadedUrls.add(capsuleData.imgUrl)
            } else if (compositionResult.isFailure) {
                loadState.value = CapsuleLoadState.FAILED
            }
        }
    }

    // Keyed on the painter state, so each change restarts this check. Loading and Empty states
    // leave loadState as it is.
    LaunchedEffect(key1 = painter?.state) {
        if (!isLottieAnim) {
            painter?.let {
                when (val state = it.state) {
                    is AsyncImagePainter.State.Success -> {
                        loadState.value = CapsuleLoadState.SUCCESS
                        successfullyLoadedUrls.add(capsuleData.imgUrl)
                    }

                    is AsyncImagePainter.State.Error -> {
                        LogUtils.e("DynamicCapsule - Image load error for ${capsuleData.imgUrl}")
                        loadState.value = CapsuleLoadState.FAILED
                    }

                    else -> {}
                }
            }
        }
    }

    // Each change of loadState cancels the running effect, including its delay, and starts a new
    // one. The timeout therefore fires only if the state stays LOADING for the full 60000 ms.
    LaunchedEffect(key1 = loadState.value) {
        when (loadState.value) {

            CapsuleLoadState.SUCCESS -> {
                onLoadSuccess()
                return@LaunchedEffect
            }

            CapsuleLoadState.FAILED -> {
                onLoadFailed()
                return@LaunchedEffect
            }

            CapsuleLoadState.LOADING -> {
                delay(60000)
            }
        }
        // Still loading after the timeout: treat as failed
        if (loadState.value == CapsuleLoadState.LOADING) {
            LogUtils.e("DynamicCapsule - Load timeout for ${capsuleData.imgUrl}")
            loadState.value = CapsuleLoadState.FAILED
        }
    }

    val capsuleStyle = LocalCapsuleStyle.current

    Box(
        modifier = Modifier.size(capsuleStyle.width.dp, capsuleStyle.height.dp),
        contentAlignment = Alignment.TopStart
    ) {
        when (loadState.value) {
            // LOADING still draws the capsule, so the image or animation can show as soon as it is
            // ready. FAILED leaves the sized box empty.
            CapsuleLoadState.SUCCESS, CapsuleLoadState.LOADING -> {
                HeaderCapsule(
                    capsuleData,
                    isLottieAnim,
                    compositionResult?.value,
                    painter ?: rememberAsyncImagePainter(capsuleData.imgUrl, imageLoader)
                )
            }

            CapsuleLoadState.FAILED -> {}
        }
    }

}
