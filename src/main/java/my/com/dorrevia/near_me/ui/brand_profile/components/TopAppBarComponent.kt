/*
 * Draws the brand profile's top bar, with a back icon at the start and share and more icons at the
 * end, each centred in a white circle. Taps never act directly: each one sends an event to the
 * caller's events callback. Back is always clickable. Share and more go through
 * topBarIconModifier, which reads headerInfo.loadStatus, so both react to the header's loading
 * state.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileScreenState
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileState
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileTracker
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileUiEvent
import my.com.dorrevia.near_me.ui.brand_profile.HeaderSectionOneTimeEvent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple

@Composable
fun BrandProfileTopBar(
    state: BrandProfileScreenState,
    events: (UiEvent) -> Unit,
) {
    // statusBarsPadding keeps the row below the system status bar instead of drawing under it.
    Box(modifier = Modifier.statusBarsPadding(), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TopBarItem(
                icon = R.drawable.near_me_location_search_search_bar_back,
                modifier = Modifier
                    .size(20.dp)
                    .clickableWithoutRipple {
                        // No load-status check here, so back stays usable even while the header is
                        // loading.
                        events(HeaderSectionOneTimeEvent.NavigateBack)
                    },
                contentDescription = "Back"
            )
            // The weighted spacer takes all leftover width, pushing share and more to the end edge
            // while back stays at the start.
            Spacer(modifier = Modifier.weight(1f))
            TopBarItem(
                icon = R.drawable.near_me_bran_profile_share_icon,
                modifier = Modifier.size(20.dp).topBarIconModifier(state.headerInfo.loadStatus) {
                    // The share link is read only when the icon is tapped, from the state passed
                    // to this composition.
                    events(HeaderSectionOneTimeEvent.Share(state.headerInfo.shopDetail.shareLink))
                },
                contentDescription = "Share"
            )
            Spacer(modifier = Modifier.width(12.dp))
            TopBarItem(
                icon = R.drawable.near_me_brand_profile_more_icon,
                modifier = Modifier.size(20.dp).topBarIconModifier(state.headerInfo.loadStatus) {
                    // Records the tap with the tracker, then asks for the more dialog to be shown.
                    BrandProfileTracker.onClickInfoButton()
                    events(BrandProfileUiEvent.ShowMoreDialog(true))
                },
                contentDescription = "More"
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun BrandProfileTopBarPreview(){
    val brandProfileState = BrandProfileScreenState()
    // The no-op events lambda means taps in the preview have no effect.
    BrandProfileTopBar(state = brandProfileState, events = {})
}

@Composable
fun TopBarItem(
    @DrawableRes icon: Int,
    modifier: Modifier,
    contentDescription: String? = ""
) {
    // The caller's modifier goes on the Image, not the Box, so the 20dp size and the click handler
    // cover only the icon, not the whole 36dp circle.
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(color = Color.White, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = contentDescription,
            modifier = modifier
        )
    }
}

// Dims the icon and disables clicks while the header is still loading.
@Composable
fun Modifier.topBarIconModifier(
    loadStatus: BrandProfileState,
    onClick: () -> Unit
): Modifier {
    // Only LOADING counts as not ready, and every other status enables the icon. For example,
    // LOADING gives alpha 0.3 with clicks off, while any other status gives alpha 1 with clicks
    // on.
    val isLoadingSuccess = loadStatus != BrandProfileState.LOADING
    return this.alpha(if (isLoadingSuccess) 1f else 0.3f)
        .clickableWithoutRipple(enabled = isLoadingSuccess) { onClick() }
}
