/*
 * Draws a default user avatar, a light-blue circle with a centred user outline icon tinted in the
 * active icon colour, in three fixed sizes. The three composables are identical apart from the
 * circle and icon sizes: 72/37, 28/16 and 16/9 dp. A preview shows all three side by side. Each
 * takes the caller's modifier first, so any size set there constrains the fixed size that follows.
 */
package my.com.dorrevia.merchant.near_me.discover.ui.component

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
 * Renders the three avatars on a white, padded background for the IDE preview only.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun DefaultAvatarPreview() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Top alignment lines up the avatars of different heights along their top edges, 16 dp
        // apart, smallest first.
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            SmallDefaultAvatar(
                modifier = Modifier
            )
            MediumDefaultAvatar(
                modifier = Modifier
            )
            LargeDefaultAvatar(
                modifier = Modifier
            )
        }

    }
}


/**
 * Default user avatar for large size
 *
 * @param modifier Modifier
 */
@Composable
fun LargeDefaultAvatar(
    modifier: Modifier,
) {
    // The 50 dp corner radius is more than half of the 72 dp side, so the shape is a full circle.
    // Clipping before the background keeps the blue fill inside that circle.
    Box(
        modifier = modifier
            .size(72.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(cColor().tngdBackgroundLightBlue),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon's own Center alignment overrides the box's TopStart default, so the 37 dp icon
        // sits in the middle of the 72 dp circle.
        Icon(
            painter = painterResource(id = R.drawable.tngd_outlined_user),
            contentDescription = "",
            modifier = Modifier
                .size(37.dp)
                .align(Alignment.Center),
            tint = cColor().tngdIconActive,
        )
    }
}

/**
 * Default user avatar for medium size
 *
 * @param modifier Modifier
 */
@Composable
fun MediumDefaultAvatar(
    modifier: Modifier,
) {
    // The same 50 dp radius still gives a circle here, since 50 exceeds half of the 28 dp side.
    Box(
        modifier = modifier
            .size(28.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(cColor().tngdBackgroundLightBlue),
        contentAlignment = Alignment.TopStart,
    ) {
        // A 16 dp icon inside the 28 dp circle leaves a 6 dp margin on each side.
        Icon(
            painter = painterResource(id = R.drawable.tngd_outlined_user),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.Center),
            tint = cColor().tngdIconActive,
        )
    }
}

/**
 * Default user avatar for small size
 *
 * @param modifier Modifier
 */
@Composable
fun SmallDefaultAvatar(
    modifier: Modifier,
) {
    // At 16 dp the 50 dp radius far exceeds half the side, so the result is again a circle.
    Box(
        modifier = modifier
            .size(16.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(cColor().tngdBackgroundLightBlue),
        contentAlignment = Alignment.TopStart,
    ) {
        // A 9 dp icon in the 16 dp circle leaves 3.5 dp on each side.
        Icon(
            painter = painterResource(id = R.drawable.tngd_outlined_user),
            contentDescription = "",
            modifier = Modifier
                .size(9.dp)
                .align(Alignment.Center),
            tint = cColor().tngdIconActive,
        )
    }
}
