/*
 * Draws the overlay for a video review player: a centred pause or play icon and a mute toggle in
 * the bottom-end corner, all wrapped in DoubleTapToLike. The caller owns the playing, muted and
 * controls-visible flags and gets user input back through three callbacks, so the composable keeps
 * no state of its own beyond remembered shapes. Taps on the overlay go to DoubleTapToLike, with
 * clickPlay as its tap handler and onDoubleTap as its double-tap-like handler. The mute icon calls
 * clickMute itself.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.near_me.review.ui.post.DoubleTapToLike
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * The flags pick which icons show. With showControls true, only the pause icon shows. With
 * showControls false and isPlaying true, the play icon and mute icon show. With both false, only
 * the mute icon shows.
 */
@Composable
fun PlayerControl(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    showControls: Boolean,
    isMuted: Boolean,
    clickPlay: () -> Unit,
    clickMute: () -> Unit,
    onDoubleTap: () -> Unit
) {
    // The painter is chosen again on each recomposition, so the icon follows isMuted. Muted shows
    // the mute drawable and unmuted shows the unmute one.
    val painter =
        painterResource(if (isMuted) R.drawable.merchant_icon_mute else R.drawable.merchant_icon_unmute)
    DoubleTapToLike(
        content = {
            Box(modifier = modifier
                .fillMaxSize()
                .aspectRatio(0.75f)) {
                // The pause icon has no click handler of its own. It only fades with showControls.
                AnimatedVisibility(
                    showControls,
                    Modifier.align(Alignment.Center),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Image(
                        painter = painterResource(R.drawable.merchant_video_ic_pause),
                        contentDescription = ""
                    )
                }
                // This condition and the one above cannot both be true, because they disagree on
                // showControls. At most one centred icon is meant to be visible, though both may
                // be mid-fade right after the flag flips.
                AnimatedVisibility(
                    !showControls && isPlaying,
                    Modifier.align(Alignment.Center),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // remember keeps the same shape across recompositions. RoundedCornerShape(50)
                    // means 50 percent corners, so the square 50 dp image is clipped to a circle.
                    val shape = remember { RoundedCornerShape(50) }
                    // The order matters. The image is sized to 50 dp, clipped to a circle and
                    // filled with a dark background at about 30 percent alpha (0x4D of 0xFF). The
                    // 10 dp padding comes last, so the icon draws in the inner 30 dp and the
                    // circle surrounds it.
                    Image(
                        modifier = Modifier
                            .size(50.dp)
                            .clip(shape)
                            .background(Color(0x4D0E0E0E))
                            .padding(10.dp)
                        ,
                        painter = painterResource(R.drawable.merchant_video_ic_play),
                        contentDescription = ""
                    )
                }
                // The mute toggle depends only on showControls being false, so it shows whether or
                // not the video is playing.
                AnimatedVisibility(
                    !showControls,
                    Modifier.align(Alignment.BottomEnd),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    val shape = remember { RoundedCornerShape(50) }
                    // The padding comes before the clip and the click. The 16 dp margin from the
                    // corner is therefore neither clipped nor clickable; only the icon itself
                    // responds.
                    Image(
                        modifier = Modifier
                            .padding(end = 16.dp, bottom = 16.dp)
                            .clip(shape)
                            .clickableWithoutRipple {
                                clickMute()
                            }
                        ,
                        painter = painter,
                        contentDescription = ""
                    )
                }

            }
        },
        onDoubleTapLike = onDoubleTap,
        onTap = clickPlay
    )
}

/**
 * Renders five fixed 200 by 300 dp players with borders and no-op callbacks, one for each flag
 * combination the layout treats differently.
 */
@Composable
@Preview(showBackground = false, widthDp = 600, heightDp = 1000)
@ExcludeFromGeneratedJacocoReport
private fun PlayerControlPreview() {

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            Modifier
                .fillMaxWidth()
                .background(cColor().tngdBackgroundDefaultLight)
                .padding(16.dp), Arrangement.spacedBy(16.dp), Alignment.Top
        ) {
            // With controls shown, only the pause icon appears.
            PlayerControl(
                Modifier
                    .size(200.dp, 300.dp)
                    .border(2.dp, Color.Black, shape = RoundedCornerShape(8.dp)),
                isPlaying = false,
                showControls = true,
                isMuted = false,
                {},{},{}
            )
        }

        // This row is for playing with controls hidden, unmuted then muted. It shows the play icon
        // with each mute drawable.
        Row(
            Modifier
                .fillMaxWidth()
                .background(cColor().tngdBackgroundDefaultLight)
                .padding(16.dp), Arrangement.spacedBy(16.dp), Alignment.Top
        ) {
            PlayerControl(
                Modifier
                    .size(200.dp, 300.dp)
                    .border(2.dp, Color.Black, shape = RoundedCornerShape(8.dp)),
                isPlaying = true,
                showControls = false,
                isMuted = false,
                {},{},{}
            )
            PlayerControl(
                Modifier
                    .size(200.dp, 300.dp)
                    .border(2.dp, Color.Black, shape = RoundedCornerShape(8.dp)),
                isPlaying = true,
                showControls = false,
                isMuted = true,
                {},{},{}
            )
        }

        // This row is for paused with controls hidden. Only the mute toggle appears, because the
        // play icon requires isPlaying.
        Row(
            Modifier
                .fillMaxWidth()
                .background(cColor().tngdBackgroundDefaultLight)
                .padding(16.dp), Arrangement.spacedBy(16.dp), Alignment.Top
        ) {
            PlayerControl(
                Modifier
                    .size(200.dp, 300.dp)
                    .border(2.dp, Color.Black, shape = RoundedCornerShape(8.dp)),
                isPlaying = false,
                showControls = false,
                isMuted = true,
                {},{},{}
            )

            PlayerControl(
                Modifier
                    .size(200.dp, 300.dp)
                    .border(2.dp, Color.Black, shape = RoundedCornerShape(8.dp)),
                isPlaying = false,
                showControls = false,
                isMuted = false,
                {},{},{}
            )
        }
    }
}
