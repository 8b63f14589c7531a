/*
 * Builds Compose pieces for a voucher detail screen: a collapsible section, an auto-renew hint
 * banner and a private notice for an expired voucher. The collapsible section keeps its own
 * expanded flag, but it resets that flag whenever the caller passes a new initial value. Tapping
 * the header flips the flag and starts the caller's suspend callback in a scope tied to the
 * composition. The two banners are static layouts built from shared theme colours and text styles.
 */
package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

// A titled row that toggles its content open and closed, with an optional vertical animation.
@Composable
fun CollapsibleSection(
    title: String,
    modifier: Modifier = Modifier,
    isInitiallyExpanded: Boolean = true,
    animate: Boolean = true,
    onExpand: suspend () -> Unit = {},
    content: @Composable () -> Unit
){
    // remember reads isInitiallyExpanded only on first composition, so a later change to the
    // parameter would not reach this state without the effect below.
    var isExpanded by remember { mutableStateOf(isInitiallyExpanded) }
    // The effect reruns whenever the key changes and overwrites the user's toggle. For example, if
    // the caller passes true and then false, the section collapses even if the user had opened it;
    // on first run it writes the same value again.
    LaunchedEffect(isInitiallyExpanded){
        isExpanded = isInitiallyExpanded
    }
    // The remembered source is given to clickable with a null indication, so tapping the header
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Coroutines started from this scope are cancelled when the section leaves composition, so
    // onExpand can be cut off mid-way.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(NearMeColor.defaultBackground, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null // ✅ 禁用点击反馈
                ) {
                    // The flag flips before the callback is launched, and onExpand runs on every
                    // tap, whether the tap opens or closes the section.
                    isExpanded = !isExpanded
                    // Each tap launches a separate coroutine and earlier ones are not cancelled,
                    // so quick taps can run onExpand several times at once.
                    scope.launch {
                        onExpand()
                    }
                }.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left after the 20dp icon, which keeps the arrow
            // pinned to the end of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = cTextStyle().smallTitle.copy(
                    color = cColor().tngdTextStrong
                )
            )
            // The arrow points up while the content is shown and down while it is hidden.
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = if (isExpanded) R.drawable.nm_icon_arrow_up else R.drawable.nm_icon_arrow_down
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = cColor().tngdIconDark
            )
        }

        // With animate false only the alpha changes, so the height snaps open or shut instead of
        // growing.
        val enter = if (animate) fadeIn().plus(expandVertically()) else fadeIn()
        val exit = if (animate) fadeOut().plus(shrinkVertically()) else fadeOut()
        // Once the exit finishes, content leaves composition, so any remembered state inside it is
        // lost on collapse.
        AnimatedVisibility(visible = isExpanded, enter = enter, exit = exit) {
            // Top padding is 0 because the header already adds 12dp of vertical padding above it.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                contentAlignment = Alignment.TopStart
            ){
                content()
            }
        }
    }

}

@Composable
fun NMVoucherDetailAutoRenewHintLayout(contentText: String, modifier: Modifier = Modifier) {
    // Top alignment keeps the icon level with the first line when the text wraps over several
    // lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(NearMeColor.nearMeInactiveAutoRenewBg)
            .padding(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The "Warning" description is what accessibility services read for this icon.
        Icon(
            imageVector = ImageVector.Companion.vectorResource(R.drawable.nm_icon_gift_card_auto_renewal),
            contentDescription = "Warning",
            tint = NearMeColor.primaryPrimary400,
            modifier = Modifier.Companion.size(20.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = contentText,
            color = NearMeColor.primaryPrimary700,
            style = cTextStyle().extraSmallBody,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun NMVoucherDetailExpiredLayout() {
    // spacedBy(12.dp) places 12dp between the icon, message and button; the outer 16dp padding
    // sits inside the rounded background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(NearMeColor.nearMeInactiveBg, RoundedCornerShape(12.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Icon(
            imageVector = ImageVector.Companion.vectorResource(R.drawable.nm_icon_gift_card_expired),
            contentDescription = "Error",
            tint = NearMeColor.errorError400,
            modifier = Modifier.Companion.size(40.dp)
        )
        // The message carries an explicit newline and is centred across the full width.
        Text(
            modifier = Modifier.Companion.fillMaxWidth(),
            style = cTextStyle().extraSmallRegularBody.copy(
                fontSize = 13.sp,
                textAlign = TextAlign.Companion.Center,
                color = NearMeColor.inactiveExpiredText
            ),
            text = "Sorry, this voucher is no longer valid and has no redeemable code available.\nTo view vouchers available in your account, tap the button below."
        )
        // Horizontal inset is 12dp content padding plus 8dp text padding, so 20dp on each side,
        // with 6dp above and below the label.
        Button(
            onClick = { },
            modifier = Modifier.Companion.padding(vertical = 12.dp),
            border = BorderStroke(1.dp, NearMeColor.defaultBackground),
            colors = ButtonDefaults.buttonColors(
                containerColor = NearMeColor.withe,
                contentColor = NearMeColor.textLv2,
            ),
            contentPadding = PaddingValues(
                start = 12.dp,
                end = 12.dp,
                top = 6.dp,
                bottom = 6.dp
            )
        ) {
            Text(
                modifier = Modifier.Companion
                    .padding(start = 8.dp, end = 8.dp),
                style = cTextStyle().microBold.copy(lineHeight = 14.sp),
                text = "Browse your vouchers"
            )
        }
    }
}
