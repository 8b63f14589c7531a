/*
 * Draws a circular placeholder avatar, a light-blue tinted box with a centred outlined-user icon,
 * in three fixed sizes, plus a preview that shows all three side by side. The three public
 * composables share one layout and differ only in box and icon size (16/9, 28/16 and 72/37 dp).
 * Each applies the caller's modifier before its own size, clip and background, and they share no
 * state.
 */
package my.com.dorrevia.near_me.ui.review.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Renders small, medium and large avatars in one row on a white padded background, 16dp apart, so
 * the sizes can be compared; it is excluded from the coverage report.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun DefaultAvatarPreview() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .align(alignment = Alignment.Center)
        ) {
            // A bare Modifier is passed so that each avatar shows only its own fixed size.
            SmallDefaultAvatar(modifier = Modifier)
            MediumDefaultAvatar(modifier = Modifier)
            LargeDefaultAvatar(modifier = Modifier)
        }
    }
}

/**
 * The 72dp avatar, with a 37dp icon, which is about half the box.
 */
@Composable
fun LargeDefaultAvatar(modifier: Modifier) {
    // The caller's modifier comes first, so its padding or offsets sit outside the 72dp size. 50dp
    // corners are more than half of every box size here (36, 14 and 8), so each box clips to a
    // circle.
    Box(
        modifier = modifier
            .size(72.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(cColor().tngdBackgroundLightBlue),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon gets a fresh Modifier, so nothing from the caller reaches it. align(Center)
        // overrides the box's TopStart alignment.
        Icon(
            modifier = Modifier
                .size(37.dp)
                .align(alignment = Alignment.Center),
            painter = painterResource(R.drawable.tngd_outlined_user),
            contentDescription = "",
            tint = cColor().tngdIconActive
        )
    }
}

/**
 * The 28dp avatar, with a 16dp icon.
 */
@Composable
fun MediumDefaultAvatar(modifier: Modifier) {
    Box(
        modifier = modifier
            .size(28.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(cColor().tngdBackgroundLightBlue),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            modifier = Modifier
                .size(16.dp)
                .align(alignment = Alignment.Center),
            painter = painterResource(R.drawable.tngd_outlined_user),
            contentDescription = "",
            tint = cColor().tngdIconActive
        )
    }
}

/**
 * The 16dp avatar, with a 9dp icon, the smallest used.
 */
@Composable
fun SmallDefaultAvatar(modifier: Modifier) {
    Box(
        modifier = modifier
            .size(16.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(cColor().tngdBackgroundLightBlue),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            modifier = Modifier
                .size(9.dp)
                .align(alignment = Alignment.Center),
            painter = painterResource(R.drawable.tngd_outlined_user),
            contentDescription = "",
            tint = cColor().tngdIconActive
        )
    }
}
