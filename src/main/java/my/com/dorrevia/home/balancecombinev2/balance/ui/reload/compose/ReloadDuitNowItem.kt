/*
 * Shows a rounded, tappable card with the DuitNow logo, a localized account-number label, the
 * account ID and a copy icon. The account ID is drawn by the private AccountIdNew, which shows a
 * grey skeleton bar instead of text when the ID is missing. A tap anywhere on the card passes the
 * current ID to onCopyClick, and that ID may be null or blank. The card itself does no copying.
 * Three previews cover a filled, a null and an empty ID.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.reload.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.balancecombinev2.balance.i18n.IReloadDrawerI18n
import my.com.dorrevia.home.balancecombinev2.balance.i18n.ReloadDrawerI18nMockText
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Either shows the account ID as link-styled text or shows a fixed 18dp skeleton bar, so the card
 * keeps a steady layout while the ID is absent.
 */
@Composable
private fun AccountIdNew(duitNowAccountId: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // isNullOrBlank sends null, "" and whitespace-only values such as "  " to the skeleton
        // branch. In the text branch the smart cast lets Text take a non-null String. The
        // skeleton's weight(1f) stretches it across the rest of the row, and its test tag lets UI
        // tests find this loading state.
        if (!duitNowAccountId.isNullOrBlank()) {
            Text(
                text = duitNowAccountId,
                color = cColor().tngdTextActive,
                style = cTextStyle().textLink
            )
        } else {
            // Skeleton placeholder while no account ID is available
            Box(
                modifier = Modifier
                    .testTag("duitNowAccountId_skeleton")
                    .weight(1f)
                    .height(18.dp)
                    .background(cColor().tngdBackgroundDisabled)
            )
        }

    }
}

/**
 * onCopyClick gets the raw duitNowAccountId even while the skeleton is showing, so the caller must
 * handle null and blank values itself.
 */
@Composable
fun ReloadDuitNowItem(
    i18n: IReloadDrawerI18n,
    duitNowAccountId: String?,
    onCopyClick: (accountId: String?) -> Unit
) {
    // clip comes before background so the fill follows the 8dp rounded corners. padding comes
    // after background so the 12dp inset lies inside the coloured area. IntrinsicSize.Min sets the
    // row height from its children's minimum intrinsic heights.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundDefaultLight)
            .padding(12.dp)
            .testTag("ReloadDuitNowItem_Container")
            .clickableWithoutRipple { onCopyClick(duitNowAccountId) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives this block all the width left after the spacer and the 22dp icon. A
        // long label then wraps or shortens instead of pushing the icon out of view.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.common_ic_duitnow_logo),
                modifier = Modifier.size(32.dp),
                contentDescription = "duitnow logo"
            )
            Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
                // The label stops at two lines and ends with an ellipsis, which keeps the card
                // height bounded.
                Text(
                    text = i18n.duitNowAccountNo,
                    modifier = Modifier.padding(vertical = 2.dp),
                    color = cColor().tngdTextMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = cTextStyle().xSmall
                )
                AccountIdNew(duitNowAccountId)

            }
        }

        Spacer(modifier = Modifier.width(8.dp))
        // The icon has no click handler of its own. A tap on it reaches the container's click,
        // which does the copy.
        Icon(
            painter = painterResource(id = R.drawable.common_ic_outlined_copy),
            contentDescription = "copy DuitNow ID",
            modifier = Modifier
                .size(22.dp),
            tint = cColor().tngdIconActive
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun ReloadDuitNowItemPreview() {
    // Preview with an ID present, showing the text branch.
    ReloadDuitNowItem(
        i18n = ReloadDrawerI18nMockText(),
        duitNowAccountId = "12123123123",
        onCopyClick = {}
    )
}
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun ReloadDuitNowItemPreviewBlank() {
    // Preview with a null ID, showing the skeleton.
    ReloadDuitNowItem(
        i18n = ReloadDrawerI18nMockText(),
        duitNowAccountId = null,
        onCopyClick = {}
    )
}
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun ReloadDuitNowItemPreviewEmpty() {
    // An empty string also shows the skeleton, the same as null.
    ReloadDuitNowItem(
        i18n = ReloadDrawerI18nMockText(),
        duitNowAccountId = "",
        onCopyClick = {}
    )
}
