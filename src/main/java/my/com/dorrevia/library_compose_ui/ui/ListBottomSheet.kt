/*
 * Renders a bottom-sheet list with a drag handle, a title, and one tappable row per item in
 * ListBottomSheetState. Each row shows an icon, a title, a message of up to two lines, an optional
 * badge chosen by CornerMark from the item's corner-mark state, and a trailing arrow, with a
 * divider below. A tap passes the whole item to the caller's onDrawerItemClick, so the sheet keeps
 * no selection state of its own. A preview builds a three-item sample state.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.badge.modal.CBadge
import my.com.dorrevia.uikit_v2.badge.modal.CBadgeState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

@Composable
private fun Cell(
    iconRes: Int,
    title: String,
    message: String,
    cornerMark: CdpCornerMark?,
    onClick: () -> Unit
) {
    // Padding is applied before clickableWithoutRipple, so the 12dp above and below each row is
    // outside the tappable area.
    Row(modifier = Modifier.padding(
        horizontal = 0.dp, vertical = 12.dp
    ).clickableWithoutRipple(onClick = onClick), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Image(
            painterResource(id = iconRes),
            "",
            modifier = Modifier
                .size(32.dp)
                .testTag(iconRes.toString())
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text column all leftover width, so the badge and arrow stay at the
        // right edge and a long message is cut after two lines instead of pushing them out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = TngdAppTheme.typography.subTitle,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = message,
                style = TngdAppTheme.typography.xSmall.copy(color = TngdAppTheme.colors.tngdTextMedium),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // Draws nothing when cornerMark is null or its type matches neither badge case.
        CornerMark(cornerMark = cornerMark)
        Image(
            painter = painterResource(id = R.drawable.common_ic_arrow_right_blue_small),
            contentDescription = null,
        )
    }
    // The divider sits outside the Row, so it is drawn under every row, including the last.
    Divider(color = TngdAppTheme.colors.tngdBorderMedium)
}

@Composable
private fun CornerMark(cornerMark: CdpCornerMark?) {
    val text = cornerMark?.text
    val type = cornerMark?.type

    when {
        // A text badge needs type "CORNERMARK", non-empty text and isOnClick false. For example,
        // type "CORNERMARK" with text "" falls through to the empty branch and shows no badge.
        cornerMark != null && type == "CORNERMARK" && !text.isNullOrEmpty() && !cornerMark.isOnClick -> {
            CBadge.Text.Small(
                attr = ComponentAttr(
                    modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                ),
                state = CBadgeState.Text.Alert,
                text = text,
            )
        }

        // The red dot ignores text and shows for type "REDDOT" whenever isOnClick is false. Any
        // other type, including null, shows nothing.
        cornerMark != null && type == "REDDOT" && !cornerMark.isOnClick -> {
            CBadge.Dot.Medium(
                attr = ComponentAttr(
                    modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                ),
                state = CBadgeState.Dot.Alert,
            )
        }

        else -> {

        }
    }
}

@Composable
fun <T> ListBottomSheet(
    state: ListBottomSheetState<T>,
    onDrawerItemClick: (ListBottomSheetItem<T>) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(44.dp)
                .height(4.dp)
                .background(
                    color = TngdAppTheme.colors.tngdBorderMedium,
                    shape = RoundedCornerShape(8.dp)
                )
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = state.title,
            style = TngdAppTheme.typography.subTitle,
        )
        Spacer(Modifier.height(16.dp))
        // Rows follow list order with no keys. An empty list leaves only the handle and title.
        state.list.forEach {
            Cell(
                iconRes = it.iconRes,
                title = it.title,
                message = it.message,
                cornerMark = it.cornerMark.value,
                onClick = { onDrawerItemClick(it) }
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun Preview1() {
    ListBottomSheet<Int>(
        state = ListBottomSheetState(
            title = "PreviewTitle",
            list = listOf(
                ListBottomSheetItem(
                    uniqueKey = 0,
                    title = "First",
                    message = "FirstDesc",
                    iconRes = R.drawable.common_icon_pay_pending,
                    cornerMark = remember {mutableStateOf(CdpCornerMark().apply {
                        type = "CORNERMARK"
                        text = "NEW"
                    })}
                ),
                ListBottomSheetItem(
                    uniqueKey = 0,
                    title = "Second",
                    message = "Second Desc",
                    iconRes = R.drawable.commono_icon_inspection
                ),
                ListBottomSheetItem(
                    uniqueKey = 1,
                    title = "Third",
                    message = "Very long long text, Very long long text, Very long long text, Very long long text, Very long long text, Very long long text. ",
                    iconRes = R.drawable.common_img_contingency,
                    cornerMark = remember {mutableStateOf(CdpCornerMark().apply {
                        // This item has no text, so only the REDDOT branch can match, and it shows
                        // a dot.
                        type = "REDDOT"
                    })}
                )
            )
        ),
        onDrawerItemClick = {}
    )
}
