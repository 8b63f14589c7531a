/*
 * Draws a home-screen finance section: a header row with a title, an optional badge and an "open"
 * link, an optional message, and a two-row grid of tiles that scrolls sideways. GoFinanceSection
 * reads all its content through .value on the holders in GoFinanceSectionState. It passes each
 * tile to GoFinanceServiceCell, and CornerMark turns the CdpCornerMark into a badge. Clicks and
 * the first showing of the section go back to the caller through callbacks and are not handled
 * here. Preview builds a sample state with six local tiles.
 */
package my.com.dorrevia.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.R
import my.com.dorrevia.uikit_v2.badge.modal.CBadge
import my.com.dorrevia.uikit_v2.badge.modal.CBadgeState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

/**
 * Picks a badge from the mark's type. "CORNERMARK" gives a small alert text badge, "REDDOT" gives
 * a large alert dot, and a null mark or any other type draws nothing.
 */
@Composable
private fun CornerMark(cornerMark: CdpCornerMark?) {
    if (cornerMark == null) {
        return
    }
    val text = cornerMark.text
    when (cornerMark.type) {
        "CORNERMARK" -> {
            // Null text and empty text are treated the same, so a CORNERMARK without text shows no
            // badge.
            if (text?.isNotEmpty() == true) {
                CBadge.Text.Small(state = CBadgeState.Text.Alert, text = text)
            }
        }
        "REDDOT" -> {
            CBadge.Dot.Large(state = CBadgeState.Dot.Alert)
        }
    }
}

@Composable
fun GoFinanceSection(
    state: GoFinanceSectionState,
    onOpenClick: () -> Unit,
    onTileClick: (GoFinanceTileItem) -> Unit,
    onExpose: () -> Unit,
) {
    // With no tiles the whole section is skipped, including the exposure effect below, so onExpose
    // is never reported for an empty section.
    if (state.tileList.value.isEmpty()) {
        return
    }
    // Keyed on Unit, onExpose runs once when the section enters composition, not on each
    // recomposition. If the list becomes empty and later non-empty again, the effect leaves
    // composition and comes back, so it fires again.
    LaunchedEffect(key1 = Unit) {
        onExpose()
    }
    // The order of modifiers matters here. The top 16dp padding sits outside the highlight
    // background, and the vertical 16dp padding sits inside it, so the yellow band has a gap above
    // it and room around its content.
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .then(
                if (state.isBackgroundHighlighted) {
                    Modifier.background(color = TngdAppTheme.colors.tngdBackgroundLightYellow)
                } else {
                    Modifier
                }
            )
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = state.title.value,
                style = TngdAppTheme.typography.subTitle.copy(color = Color.Black)
            )
            Spacer(modifier = Modifier.width(6.dp))
            CornerMark(cornerMark = state.cornerMark.value)
            // The weight-1 spacer takes all leftover width, which pushes the open link and the
            // arrow to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Only this text carries the click; the arrow image next to it is not clickable.
            Text(
                text = state.openCta.value,
                modifier = Modifier.clickableWithoutRipple {
                    onOpenClick()
                },
                style = TngdAppTheme.typography.caption.copy(color = TngdAppTheme.colors.tngdTextActive)
            )

            Image(
                painter = painterResource(id = my.com.dorrevia.common.R.drawable.icon_back_right_blue),
                contentDescription = null,
                modifier = Modifier.width(24.dp)
            )
        }
        // When shown, the message is cut to two lines with an ellipsis, and 4dp separates it from
        // the header.
        if (state.isShowSectionMsg) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = state.msg.value,
                modifier = Modifier.padding(horizontal = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TngdAppTheme.typography.small.copy(color = TngdAppTheme.colors.tngdTextStrong)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Two fixed rows in 126dp with a 10dp gap give each row (126 − 10) / 2 = 58dp. The grid
        // fills column by column, so six tiles make three columns that scroll sideways.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier.height(126.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Tiles are placed by index with no key. Each cell gets the same click callback, which
            // receives that cell's item.
            items(state.tileList.value.size) {
                GoFinanceServiceCell(item = state.tileList.value[it], onTileClick)
            }
        }
    }
}

@Composable
fun GoFinanceServiceCell(
    item: GoFinanceTileItem,
    onClick: (GoFinanceTileItem) -> Unit,
) {
    // Each cell is 135dp wide and takes its height from the grid row. A click passes the whole
    // item, so the caller can tell local tiles from remote ones.
    Box(modifier = Modifier
        .width(135.dp)
        .clickableWithoutRipple {
            onClick.invoke(item)
        },
        contentAlignment = Alignment.TopStart) {
        // A local tile draws a bundled drawable. A remote tile loads iconUrl with Coil and shows
        // the bundled cell background while it loads and when loading fails.
        when (item) {
            is GoFinanceTileItem.LocalItem -> {
                Image(
                    painter = painterResource(id = item.imageRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
            is GoFinanceTileItem.RemoteItem -> {
                val painter = painterResource(id = R.drawable.home_gofinance_cell_bg)
                AsyncImage(
                    model = item.iconUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painter,
                    error = painter
                )
            }
        }
        // The name is drawn over the image at the top-left, within 77dp and at most two lines, so
        // long names such as the first preview tile end in an ellipsis.
        Text(
            text = item.name,
            modifier = Modifier
                .padding(start = 12.dp, top = 8.dp)
                .width(77.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TngdAppTheme.typography.xSmall.copy(color = TngdAppTheme.colors.tngdTextStrong)
        )
    }
}

@ExcludeFromGeneratedJacocoReport //Preview not including in report
@Preview(showBackground = true, widthDp = 360)
@Composable
fun Preview() {
    // Each holder is wrapped in remember so the sample values survive recomposition. Because
    // isBackgroundHighlighted and isShowSectionMsg are both true, the preview shows the highlight
    // band and the message line.
    val state = GoFinanceSectionState(
        title = remember { mutableStateOf("GoFin") },
        msg = remember { mutableStateOf("Grow and protect your money easily.") },
        openCta = remember { mutableStateOf("Open") },
        isShowSectionMsg = true,
        isBackgroundHighlighted = true,
        cornerMark = remember { mutableStateOf(CdpCornerMark().apply {
            type = "CORNERMARK"
            text = "Wonderful"
        }) },
        tileList = remember {
            mutableStateOf(
                listOf(
                    GoFinanceTileItem.LocalItem("Get more cash cash cash cash", "", "",
                        R.drawable.home_gofinance_ctos),
                    GoFinanceTileItem.LocalItem("Send money overseas", "", "",
                        R.drawable.home_gofinance_remittance),
                    GoFinanceTileItem.LocalItem("Compare insurances", "", "",
                        R.drawable.home_gofinance_insurances),
                    GoFinanceTileItem.LocalItem("Invest your Money", "", "",
                        R.drawable.home_gofinance_invest),
                    GoFinanceTileItem.LocalItem("Get credit report", "", "",
                        R.drawable.home_gofinance_ctos),
                    GoFinanceTileItem.LocalItem("Spend globally", "", "",
                        R.drawable.home_gofinance_visa)
                )
            )
        }
    )
    GoFinanceSection(state = state, onOpenClick = { }, onTileClick = {}, onExpose = { })
}
