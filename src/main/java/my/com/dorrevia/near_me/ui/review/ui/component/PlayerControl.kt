/*
 * Draws a 3:4 video overlay whose layers are chosen only from the flags the caller passes in, and
 * reports taps back through the three callbacks without holding any state of its own. A
 * tap-handling wrapper receives the whole overlay together with onDoubleTap and clickPlay, while
 * the mute button handles its own tap through clickMute. Two centred circular badges and a
 * bottom-end mute button fade in or out as isPlaying and showPlayIcon change. A private preview
 * lays out five flag combinations for visual checking.
 */
package my.com.dorrevia.near_me.ui.review.ui.component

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.review.ui.post.DoubleTapToLike
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Stateless: every visual follows from isPlaying, showPlayIcon and isMuted, so the caller must
 * flip those flags inside its callbacks for the overlay to change; neither this function nor its
 * callbacks update anything here.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun PlayerControl(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    showPlayIcon: Boolean,
    isMuted: Boolean,
    clickPlay: () -> Unit,
    clickMute: () -> Unit,
    onDoubleTap: () -> Unit
) {
    // Chooses the mute drawable when isMuted is true and the unmute drawable otherwise; because it
    // is read again on each recomposition, changing isMuted is enough to swap the icon.
    val muteImage = if (isMuted) painterResource(id = R.drawable.near_me_merchant_icon_mute)
    else painterResource(id = R.drawable.near_me_merchant_icon_unmute)

    // A single tap toggles playback, a double tap is forwarded to onDoubleTap
    DoubleTapToLike({
        // The caller's modifier comes first, so its size or border applies to the outer box, and
        // fillMaxSize followed by aspectRatio(3/4) then fits the largest 3:4 area inside it; in
        // the 200×300 preview, width 200 gives a height of about 267, which fits under 300.
        Box(
            modifier = modifier.fillMaxSize().aspectRatio(ratio = 3f / 4),
            contentAlignment = Alignment.TopStart
        ) {
            // First centred badge, shown only while playing; it uses the icon at its intrinsic
            // size, unlike the 32dp icon in the paused badge. Its visible condition excludes the
            // next badge's, so the two are never on screen together.
            AnimatedVisibility(
                visible = isPlaying,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(initialAlpha = 0f),
                exit = fadeOut(targetAlpha = 0f)
            ) {
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .background(shape = CircleShape, color = Color.Black.copy(alpha = .4f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.near_me_icon_video_play),
                        tint = cColor.whiteDefaultLight,
                        contentDescription = ""
                    )
                }

            }
            // Second centred badge needs both a paused state and showPlayIcon, so a paused player
            // can hide it, for example isPlaying=false with showPlayIcon=false leaves only the
            // mute button.
            AnimatedVisibility(
                visible = !isPlaying && showPlayIcon, modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(initialAlpha = 0f),
                exit = fadeOut(targetAlpha = 0f)
            ) {
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .background(shape = CircleShape, color = Color.Black.copy(alpha = .4f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.near_me_icon_video_go_on),
                        contentDescription = "",
                        tint = cColor.whiteDefaultLight,
                        modifier = Modifier
                            .size(32.dp)
                    )
                }

            }
            // The mute toggle depends only on !isPlaying, so it stays visible whenever paused
            // regardless of showPlayIcon, and fades away while playing.
            AnimatedVisibility(
                visible = !isPlaying,
                modifier = Modifier.align(Alignment.BottomEnd),
                enter = fadeIn(initialAlpha = 0f),
                exit = fadeOut(targetAlpha = 0f)
            ) {
                // RoundedCornerShape(50) is a percentage, giving a fully rounded clip; remember
                // keeps the same shape instance across recompositions, and the padding keeps the
                // button 16dp in from the bottom-end corner.
                Image(painter = muteImage, contentDescription = "",
                      modifier = Modifier
                          .padding(end = 16.dp, bottom = 16.dp)
                          .clip(remember { RoundedCornerShape(50) })
                          .clickableWithoutRipple { clickMute.invoke() }

                )
            }
        }
    }, onDoubleTap, clickPlay)

}

/**
 * The preview is sized 600×1000 so that three rows of two 200×300 players, each with 16dp padding
 * and spacing, fit without clipping.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(heightDp = 1000, widthDp = 600)
@Composable
private fun PlayerControlPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = cColor.tngdBackgroundDefaultLight)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Paused with showPlayIcon true, which shows the second centred badge plus the unmute
            // icon at the bottom end.
            PlayerControl(
                modifier = Modifier
                    .size(200.dp, 300.dp)
                    .border(
                        2.dp,
                        Color.Black,
                        RoundedCornerShape(8.dp)
                    ),
                isPlaying = false,
                showPlayIcon = true,
                isMuted = false,
                clickPlay = { },
                clickMute = { },
                onDoubleTap = { }
            )
        }

        // This row shows the playing state, where only the first centred badge appears, so its two
        // players differ only in isMuted, which has no visible effect while the mute button is
        // hidden.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = cColor.tngdBackgroundDefaultLight)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            PlayerControl(
                modifier = Modifier
                    .size(200.dp, 300.dp)
                    .border(
                        2.dp,
                        Color.Black,
                        RoundedCornerShape(8.dp)
                    ),
                isPlaying = true,
                showPlayIcon = false,
                isMuted = false,
                clickPlay = { },
                clickMute = { },
                onDoubleTap = { }
            )

            PlayerControl(
                modifier = Modifier
                    .size(200.dp, 300.dp)
                    .border(
                        2.dp,
                        Color.Black,
                        RoundedCornerShape(8.dp)
                    ),
                isPlaying = true,
                showPlayIcon = false,
                isMuted = true,
                clickPlay = { },
                clickMute = { },
                onDoubleTap = { }
            )
        }

        // This row shows the paused state with showPlayIcon false, where only the mute button
        // remains, so comparing its two players shows the mute and unmute drawables.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = cColor.tngdBackgroundDefaultLight)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            PlayerControl(
                modifier = Modifier
                    .size(200.dp, 300.dp)
                    .border(
                        2.dp,
                        Color.Black,
                        RoundedCornerShape(8.dp)
                    ),
                isPlaying = false,
                showPlayIcon = false,
                isMuted = true,
                clickPlay = { },
                clickMute = { },
                onDoubleTap = { }
            )

            PlayerControl(
                modifier = Modifier
                    .size(200.dp, 300.dp)
                    .border(
                        2.dp,
                        Color.Black,
                        RoundedCornerShape(8.dp)
                    ),
                isPlaying = false,
                showPlayIcon = false,
                isMuted = false,
                clickPlay = { },
                clickMute = { },
                onDoubleTap = { }
            )
        }
    }
}
