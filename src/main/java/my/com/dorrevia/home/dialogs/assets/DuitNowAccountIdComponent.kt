/*
 * Draws a DuitNow account-ID card in Compose, with a logo, a localized section title, the ID line,
 * and copy and share icons. The public composable applies TngdTheme with text style version 1. It
 * hands the same ID string to AccountId for the text line and to CopyShare for the icons. Both
 * copy paths lead into one onClickCopy callback, tagged CopyFrom.TEXT from the text and
 * CopyFrom.ICON from the icon, so the caller can tell the two taps apart. A blank ID shows a grey
 * placeholder bar where the text would be.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.dialogs.assets.i18n.DetailBalanceLanguageProviderPreview
import my.com.dorrevia.home.dialogs.assets.i18n.IDetailBalanceLanguageProvider
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Shows the ID as tappable text, or a placeholder while the ID is blank. Tapping the text reports
 * the ID through onClickCopy.
 */
@Composable
private fun AccountId(
    duitNowAccountId: String,
    onClickCopy: (String) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(),
       horizontalArrangement =  Arrangement.Start,
       verticalAlignment = Alignment.Top ){
        // isBlank is true for both "" and "   ", so either value shows the placeholder instead of
        // empty text.
        when (duitNowAccountId.isBlank()) {
            true -> {
                // Weights 0.65 and 0.35 split the row's free width. For example, with 200dp free,
                // the bar is 130dp wide, followed by a 70dp gap. The test tag lets UI tests find
                // this placeholder.
                Box(
                    modifier = Modifier
                        .testTag("duitNowAccountId_skeleton")
                        .weight(0.65f)
                        .height(22.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(cColor().tngdBackgroundDisabled)
                )
                Spacer(modifier = Modifier.weight(.35f))
            }

            false -> {
                Text(
                    modifier =Modifier.clickableWithoutRipple {
                        // The callback fires only with a non-blank ID, so a tap never reports an
                        // empty or whitespace-only value.
                        if (duitNowAccountId.isNotBlank()) {
                            onClickCopy(duitNowAccountId)
                        }
                    },
                    text = duitNowAccountId,
                    style = cTextStyle().caption.copy(color= cColor().tngdTextActive)
                )
            }
        }
        // Keeps 16dp at the end of the line, after either branch.
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * Places two 24dp icons with a 24dp gap between them. Each icon forwards the ID to its own
 * callback.
 */
@Composable
private fun CopyShare(
  duitNowAccountId: String,
  onClickCopy: (String) -> Unit,
  onClickIconShare: (String) -> Unit
){
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            modifier = Modifier
                .fillMaxHeight()
                .size(24.dp)
                .clickableWithoutRipple {
                  // Only an empty string is filtered here. An ID made only of spaces, which
                  // AccountId shows as a placeholder, is still passed on.
                  if(duitNowAccountId.isNotEmpty()) onClickCopy(duitNowAccountId)
                },
            painter = painterResource(id = R.drawable.common_ic_outlined_copy),
            contentDescription = "copy DuitNow ID",
            tint = cColor().tngdIconActive
        )
        Spacer(modifier = Modifier.width(24.dp))
        Icon(
            modifier = Modifier
                .fillMaxHeight()
                .size(24.dp)
                .clickableWithoutRipple {
                    if(duitNowAccountId.isNotEmpty()) onClickIconShare(duitNowAccountId)
                },
            painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_share_link),
            contentDescription = "share DuitNow ID",
            tint = cColor().tngdIconActive
        )
    }
}

/**
 * The caller supplies the localized strings, the ID (an empty value shows the loading
 * placeholder), and handlers for copy and share.
 */
@Composable
fun DuitNowAccountIdComponent(
    i18n: IDetailBalanceLanguageProvider,
    duitNowAccountId: String,
    onClickCopy: (String, CopyFrom) -> Unit,
    onClickIconShare: (String) -> Unit
) {
    TngdTheme(TextStyleVersion.VERSION_1) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // IntrinsicSize.Min gives the row the height of its content. This bounds the
            // fillMaxHeight icons in CopyShare to the card's content height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .clip(RoundedCornerShape(8.dp))
                    .background(cColor().tngdBackgroundLightBlue)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets this group take the width left after CopyShare is measured. That
                // keeps the icons pinned to the card's right edge however long the ID is.
                Row (
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Image(
                        modifier = Modifier
                            .size(32.dp),
                        painter = painterResource(id = R.drawable.common_ic_duitnow_logo),
                        contentDescription = "duitnow logo",
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is capped at two lines and ends with an ellipsis when it is
                        // cut.
                        Text(
                            text = i18n.duitNowSectionTitle,
                            style = cTextStyle().caption.copy(lineHeight = 22.sp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        // The text path adds CopyFrom.TEXT before calling the caller's handler.
                        AccountId(
                            duitNowAccountId = duitNowAccountId,
                            onClickCopy = {
                                onClickCopy(it, CopyFrom.TEXT)
                            }
                        )
                    }
                }
                // The icon path adds CopyFrom.ICON. The share callback is passed through
                // unchanged.
                CopyShare(
                    duitNowAccountId = duitNowAccountId,
                    onClickCopy = { onClickCopy(it, CopyFrom.ICON) },
                    onClickIconShare = onClickIconShare,
                )
            }
            // Leaves 16dp of space below the card.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Renders the card with a sample twelve-digit ID and no-op callbacks. The annotation keeps this
 * preview out of the coverage report.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun DuitNowAccountIdComponentPreview() {
    val i18n = DetailBalanceLanguageProviderPreview()
    DuitNowAccountIdComponent(
        i18n = i18n,
        duitNowAccountId = "100456782345",
        onClickCopy = { _, _ -> },
        onClickIconShare = {},
    )
}
