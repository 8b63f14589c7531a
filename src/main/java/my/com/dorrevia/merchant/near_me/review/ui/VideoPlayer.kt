package my.com.dorrevia.merchant.near_me.review.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.ImageLoader
import kotlin.jvm.internal.Ref
import my.com.dorrevia.merchant.near_me.review_detail.ui.component.PlayerControl

/**
 * The video of one review post in the feed. It plays while its row ([index]) is the first visible
 * row of [lazyListState] and pauses otherwise; a tap plays or pauses, the corner button toggles
 * [isMuted] through [onMuted], and a double tap likes the post. The watched time goes to
 * [onLongPlay] (on completion, VideoPlayerListener). The player is released when the post leaves
 * the composition. A muted system volume mutes it too.
 */
@Composable
fun VideoPlayer(
    index: Int,
    loader: ImageLoader,
    url: String,
    isMuted: Boolean,
    isExpanded: Boolean,
    onMuted: (Boolean) -> Unit,
    onExpanded: (Boolean) -> Unit,
    onLongPlay: (Long) -> Unit,
    onLikeClick: () -> Unit,
    lazyListState: LazyListState,
) {
    val context = LocalContext.current
    val isPlayingState = remember { mutableStateOf(false) }
    val isBufferingState = remember { mutableStateOf(false) }
    val currentPlayerState = remember { mutableIntStateOf(Player.STATE_IDLE) }
    val isPlayerError = remember { mutableStateOf(false) }
    val isSystemVolumeMuted = remember { mutableStateOf(false) }
    val playersView = remember { Ref.ObjectRef<PlayerView>() }

    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
    }
    val playerListener = remember(exoPlayer) {
        VideoPlayerListener(
            index,
            isPlayingState,
            {},
            isBufferingState,
            {},
            currentPlayerState,
            onLongPlay,
            exoPlayer,
            isPlayerError,
        )
    }
    val volumeObserver = remember { VideoPlayerVolumeObserver(context, isSystemVolumeMuted) }

    SideEffect {
        exoPlayer.volume = if (isMuted || isSystemVolumeMuted.value) 0f else 1f
    }

    DisposableEffect(exoPlayer) {
        exoPlayer.addListener(playerListener)
        volumeObserver.register()
        VideoPlayerReleaseOnDispose(isPlayingState, {}, volumeObserver, index, playersView, playerListener)
    }

    // Only the first visible row plays, so scrolling a video away pauses it.
    LaunchedEffect(lazyListState.firstVisibleItemIndex) {
        exoPlayer.playWhenReady = lazyListState.firstVisibleItemIndex == index
    }

    Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.75f)) {
        AndroidView(
            factory = { viewContext ->
                PlayerView(viewContext).apply {
                    useController = false
                    player = exoPlayer
                    playersView.element = this
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        PlayerControl(
            isPlaying = isPlayingState.value,
            showControls = !isPlayingState.value,
            isMuted = isMuted || isSystemVolumeMuted.value,
            clickPlay = {
                if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
            },
            clickMute = { onMuted(!isMuted) },
            onDoubleTap = onLikeClick,
        )
    }
}
