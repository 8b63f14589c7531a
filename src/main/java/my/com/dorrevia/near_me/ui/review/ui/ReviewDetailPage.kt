/*
 * Shows one review video in a 3:4 box inside a lazy list, driving an ExoPlayer through a
 * PlayerView that is inflated once and remembered. Player.Listener callbacks copy loading,
 * playing, playback state and errors into Compose state and report them through the caller's
 * callbacks, and those states decide when a Coil thumbnail cover fades over the video. The box's
 * root position and height feed a visibility check, and a DisposableEffect keyed on it stops
 * playback once the item scrolls away. Lifecycle ON_STOP and ON_DESTROY, plus final disposal, stop
 * and release the player, while play, pause and mute taps go through PlayerControl and the two
 * volume helpers at the end.
 */
package my.com.dorrevia.near_me.ui.review.ui

import android.content.Context
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.PlayerView
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.internal.isAtLeastAndroid5
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.getCurrentMediaVolume
import my.com.dorrevia.library_compose_ui.common.ComposableLifecycle
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.review.ui.component.PlayerControl
import my.com.dorrevia.near_me.ui.review.ui.component.VolumeObserver
import my.com.dorrevia.near_me.ui.widge.DefaultImage

@ExcludeFromGeneratedJacocoReport
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    index: Int,
    imageLoader: ImageLoader,
    video: String,
    controlsEnabled: Boolean, // 控制视图是否开启
    forceShowControls: Boolean, // 是否强制展示视图
    updatePlayState: (Boolean) -> Unit,
    updateBufferingState: (Boolean) -> Unit,
    recordVideoDuration: (Long) -> Unit,
    onDoubleTap: () -> Unit,
    lazyListState: LazyListState,
) {
    // An empty URL returns before any state, player or view is created, so nothing at all is drawn
    // for this item.
    if (video.isEmpty()) {
        return
    }
    // composablePosition is the box's top y in root coordinates and itemSize its height in pixels;
    // onGloballyPositioned sets both, and they key the visibility LaunchedEffect.
    var composablePosition by remember { mutableStateOf(0f) } // 组件偏移量，用于计算是否滑出了屏幕
    var isVisible by remember { mutableStateOf(true) } // 当前item是否在屏幕中
    var itemSize by remember { mutableStateOf(0) } // 视频组件的尺寸

    val context = LocalContext.current
    val isPlayingState = remember { mutableStateOf(false) } // 当前是否正在播放视频
    val isBufferingState = remember { mutableStateOf(false) } // 当前是否正在缓冲
    // Starts at 0, which matches none of the Player.STATE_* constants (1 to 4), so the play action
    // treats 0 like STATE_IDLE and prepares the media.
    val currentPlayerState = remember { mutableIntStateOf(0) } // 视频播放器状态
    val isPlayerError = remember { mutableStateOf(false) } // 视频是否播放错误
    val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    var isSystemVolumeMuted by remember {
        mutableStateOf(context.getCurrentMediaVolume() == 0) // 获得当前音量
    }
    var isMuted by remember { mutableStateOf(isSystemVolumeMuted) } // 视频静音

    // All four buffer durations (min, max, for playback, after rebuffer) are 3000 ms, so roughly 3
    // s are loaded ahead; the builder runs on every recomposition, but only the first instance
    // reaches the remembered player.
    val loadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(3000, 3000, 3000, 3000)
        .build()

    // Remembered per context; the cropping scaling mode fills the surface and trims overflow
    // instead of letterboxing, and EventLogger writes player events to logcat.
    val exoPlayer = remember(context) { // ExoPlate实例
        ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build().apply {
                addAnalyticsListener(EventLogger())
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
    }
    // Registered and unregistered by the Unit DisposableEffect below; each volume change
    // recomputes the mute flag from whether STREAM_MUSIC is at zero.
    val volumeObserver = remember { // 设备音量变化的观察者
        object : VolumeObserver(context) {
            override fun onVolumeChanged(audioManager: AudioManager) {
                isSystemVolumeMuted = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
            }
        }
    }

    // A new listener object is built on each recomposition; the copy attached in the remember
    // block and the one removed in the final onDispose both belong to the first composition.
    val playerListener = object : Player.Listener {
        // 视频加载监听
        override fun onIsLoadingChanged(isLoading: Boolean) {
            isBufferingState.value = isLoading
            updateBufferingState(isLoading)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // 在onIsPlayingChanged方法中更新Compose状态
            isPlayingState.value = isPlaying
            // updatePlayState takes the inverse flag, so true means paused or not playing,
            // matching the ended and pause paths below.
            updatePlayState(!isPlaying)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Any playWhenReady change clears the error flag, so the thumbnail cover can fade out
            // again after a retry.
            isPlayerError.value = false
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            currentPlayerState.intValue = playbackState
            // On STATE_ENDED the caller hears "paused" and gets the full duration as the watched
            // time.
            if (playbackState == Player.STATE_ENDED) { // 播放结束置为播放状态
                updatePlayState(true)
                recordVideoDuration(exoPlayer.duration)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            isPlayerError.value = true
        }
    }

    // 给播放器添加监听并返回该播放器
    fun setPlayer(player: Player?): Player? {
        // Attaches playerListener and hands back the same player; a null player yields null and
        // nothing is attached.
        player?.let {
            player.addListener(playerListener)
            return player
        }
        return null
    }

    // Built once: an already playing exoPlayer is stopped and cleared first, then the inflated
    // PlayerView gets it prepared with playWhenReady false, so media loads toward STATE_READY
    // without starting.
    var playersView = remember {
        exoPlayer.apply {
            // 播放正在占用重置
            if (isPlayingState.value || exoPlayer.isPlaying) {
                exoPlayer.stop()
                exoPlayer.clearMediaItems()
            }
        }
        LayoutInflater.from(context).inflate(R.layout.near_me_merchant_video_player, null, false)
            .findViewById<PlayerView>(R.id.playerView)
            .apply {
                // A player already set on the inflated view is detached from the listener and
                // released before the new one replaces it.
                if (this.player != null) {
                    this.player?.removeListener(playerListener)
                    this.player?.release()
                    this.player = null
                }
                this.useController = false // 使用自定义controller
                // 设置播放器监听器
                val newPlayer = setPlayer(exoPlayer)
                // 初始化ExoPlayer
                newPlayer?.setMediaItem(MediaItem.fromUri(video))
                newPlayer?.prepare() // 准备播放

                newPlayer?.playWhenReady = false // 默认不自动播放

                this.player = newPlayer

                // 设置视频背景透明-解决视频跳跃时黑屏-overlay
                this.setShutterBackgroundColor(android.graphics.Color.TRANSPARENT)
                // 设置视频跳跃时内容可见
                this.setKeepContentOnPlayerReset(true)
            }
    }
    // stop() moves the player to STATE_IDLE, so the next tap goes through the idle branch and
    // prepares again; a position of 0 is not reported.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // 应用被切到后台时停止播放
                exoPlayer.stop()
                val duration = exoPlayer.currentPosition
                if (duration > 0) {
                    recordVideoDuration(duration)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                exoPlayer.release()
            }

            else -> {}
        }
    }
    // 判断视频是否可见
    val firstVisibleItemScrollOffset = remember {
        derivedStateOf {
            lazyListState.firstVisibleItemScrollOffset
        }
    }
    LaunchedEffect(
        key1 = firstVisibleItemScrollOffset,
        key2 = composablePosition,
        key3 = itemSize,
    ) {
        // An item counts as visible when its top lies in [0, viewport − item/2] or its bottom lies
        // in [item/2, viewport]. With viewport 1000 and item 600: y −250 has bottom 350, so it is
        // visible; y −350 has bottom 250, so it is not; y 800 has top above 700 and bottom 1400,
        // so it is not.
        val viewportSize = lazyListState.layoutInfo.viewportEndOffset -
                lazyListState.layoutInfo.viewportStartOffset
        isVisible =
            (composablePosition in 0f..(
                    viewportSize - (itemSize / 2f)
                    )) || (
                    (composablePosition + itemSize) in (
                            itemSize / 2f
                            )..(
                            viewportSize.toFloat()
                            ))
    }

    // onDispose reads isVisible at dispose time, which is the new value, so the player is stopped
    // only on a visible-to-hidden change or when the item leaves composition while hidden.
    DisposableEffect(isVisible) {
        if (isVisible) {
            LogUtils.d("VideoPlayer: Item $index is visible")
        } else {
            LogUtils.d("VideoPlayer: Item $index is off-screen")
        }
        onDispose {
            if (!isVisible) {
                LogUtils.d("VideoPlayer: Disposing tracked composable in Item $index")
                val player = playersView.player
                if (player != null) {
                    // Position is reported only when the player was actually playing and past 0.
                    val duration = player.currentPosition
                    if (player.isPlaying) {
                        if (duration > 0) {
                            recordVideoDuration(duration)
                        }
                    }
                    player.stop()
                }
            }
        }
    }
    // Final teardown: reports paused, stops listening for volume changes, then stops, clears,
    // detaches and releases whatever player the view still holds.
    DisposableEffect(Unit) {
        volumeObserver.register()
        onDispose {
            isPlayingState.value = false
            // 调用 updatePlayState，更新状态为暂停
            updatePlayState(true)
            volumeObserver.unregister()
            LogUtils.d("VideoPlayer: vp01 init dispose, set playerview null, id=$index")
            playersView.player?.apply {
                stop()
                clearMediaItems()
                removeListener(playerListener)
                release()
            }
            LogUtils.d("VideoPlayer: vp01 VideoPlayer disposableEffect onDispose index#$index")
        }
    }
    // Position and height are read here in pixels for the visibility check above.
    Box(modifier = Modifier
        .aspectRatio(0.75f)
        .onGloballyPositioned { coordinates ->
            composablePosition = coordinates.positionInRoot().y
            itemSize = coordinates.size.height
        }) {
        // The fallback drawable sits at the bottom and stays visible through the transparent
        // shutter until video frames appear.
        Image(
            painter = painterResource(
                id = R.drawable.merchant_visual_media_load_fallback,
            ),
            contentDescription = "",
            modifier = Modifier
                .aspectRatio(0.75f),
        )
        // An Android View can have only one parent, so the remembered PlayerView is removed from
        // any earlier parent before the factory returns it; otherwise adding it again would throw.
        AndroidView(
            modifier = Modifier
                .aspectRatio(0.75f)
                .height(IntrinsicSize.Min),
            factory = {
                val playerView = playersView
                if (playerView.parent != null) {
                    val parentViewGroup = playerView.parent as ViewGroup
                    parentViewGroup.removeView(playerView)
                }
                playersView = playerView
                playerView
            },
        )
        // The cover is needed whenever the player is not READY: initial 0, idle, buffering or
        // ended.
        val isThumbnailEnabled =
            remember { derivedStateOf { currentPlayerState.intValue != Player.STATE_READY } } // 是否启用缩略图
        // True only when READY, not playing, and at position 0 or with duration 0, which means
        // prepared but never started; exoPlayer fields are not Compose state, so the value updates
        // only when isPlayingState or currentPlayerState changes.
        val isCircularLoadingEnabled = remember {
            derivedStateOf {
                if (isPlayingState.value && exoPlayer.isPlaying) {
                    false
                } else if (currentPlayerState.intValue == Player.STATE_READY) {
                    exoPlayer.currentPosition == 0L || exoPlayer.duration == 0L
                } else {
                    false
                }
            }
        }
        // The thumbnail fades over the video while it is not ready, while it sits prepared at the
        // start, or after an error.
        AnimatedVisibility(
            visible = isThumbnailEnabled.value ||
                    isCircularLoadingEnabled.value || isPlayerError.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            VideoThumbnail(context, video, imageLoader)
        }

        // Play path: reattach the player if the view lost it, rewind if ended, set the media and
        // prepare if idle or still at 0, then play. Pause path: report paused first, then pause
        // and record the position.
        PlayerControl(
            action = {
                if (!isPlayingState.value && !exoPlayer.isPlaying) {
                    if (playersView.player == null) {
                        playersView.player = setPlayer(exoPlayer)
                    }
                    // 播放完成后点击重播为播放
                    if (currentPlayerState.intValue == Player.STATE_ENDED) {
                        // 把播放位置设置到最初
                        exoPlayer.seekTo(0)
                        exoPlayer.pause()
                    }
                    // 初始或者空闲状态，都进行prepare
                    if (currentPlayerState.intValue == Player.STATE_IDLE || currentPlayerState.intValue == 0) {
                        // Idle here follows ON_STOP, a visibility stop, or the initial 0 state, so
                        // the media item has to be set and prepared again.
                        exoPlayer.setMediaItem(MediaItem.fromUri(video))
                        val tracks = exoPlayer.currentTracks
                        if (tracks != null) {
                            tracks.c()
                        }
                        exoPlayer.prepare()
                    }
                    exoPlayer.play()
                } else {
                    updatePlayState(true) // 先更新状态，然后暂停
                    exoPlayer.pause()
                    recordVideoDuration(exoPlayer.currentPosition)
                }
            },
            buttonsEnabled = controlsEnabled,
            showControls = forceShowControls,
            isVideoMuted = isSystemVolumeMuted,
            onMuteToggled = {
                if (isSystemVolumeMuted) {
                    turnVolumeUp(audioManager, exoPlayer)
                } else {
                    muteVolume(audioManager, exoPlayer)
                }
                isMuted = !isMuted
            },
            onDoubleTap = onDoubleTap,
        )
    }
}

/**
 * Decodes the frame at 0 ms of the video through the given ImageLoader, caching it in memory and
 * on disk, and crops it to fill the 3:4 box. A 32 dp DefaultImage placeholder stays on top until
 * the painter reaches Success, so it shows while loading and after a failure.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
private fun VideoThumbnail(
    context: Context,
    video: String,
    imageLoader: ImageLoader,
) {
    val imageRequest = remember {
        ImageRequest.Builder(context)
            .data(video)
            .videoFrameMillis(0L)
            .dispatcher(Dispatchers.IO)
            .decoderDispatcher(Dispatchers.IO)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    }
    val coilImage = rememberAsyncImagePainter(
        model = imageRequest,
        imageLoader = imageLoader,
    )
    val coilImageState = coilImage.state
    Box(
        modifier = Modifier
            .aspectRatio(0.75f),
    ) {
        Image(
            painter = coilImage,
            contentDescription = "video thumbnail",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        if (coilImageState !is AsyncImagePainter.State.Success) {
            val imageSize = 32f
            DefaultImage(
                modifier = Modifier.fillMaxSize(),
                width = imageSize.dp,
                height = imageSize.dp,
            )
        }
    }
}

/**
 * Lowers STREAM_MUSIC one step and then mutes it when isAtLeastAndroid5 is true; otherwise it
 * lowers one step and silences the player itself. Flags 0 mean no system volume panel or sound
 * appears.
 */
@ExcludeFromGeneratedJacocoReport
private fun muteVolume(audioManager: AudioManager, exoPlayer: Player) {
    if (isAtLeastAndroid5()) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER,
            0,
        )
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_MUTE,
            0,
        )
    } else {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER,
            0,
        )
        exoPlayer.volume = 0f
    }
}

/**
 * Unmutes and then raises STREAM_MUSIC one step when isAtLeastAndroid5 is true; otherwise it
 * raises one step and sets the player's own volume to 0.5, undoing the 0 set by muteVolume.
 */
@ExcludeFromGeneratedJacocoReport
private fun turnVolumeUp(
    audioManager: AudioManager,
    exoPlayer: Player,
) {
    if (isAtLeastAndroid5()) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_UNMUTE,
            0,
        )
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE,
            0,
        )
    } else {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE,
            0,
        )
        exoPlayer.volume = 0.5f
    }
}
