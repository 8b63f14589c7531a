/*
 * Draws the bottom area of the consolidated scan screen, 180dp tall: a pill-shaped tab bar built
 * from the view model's typeList, with the HomeConsolidatedCrossBoardBanner below it. The selected
 * tab and the banner content come from the view model's selectEventData and bannerEvent LiveData
 * through observeAsState, so the bar and banner redraw when those values change. Taps are not
 * handled here: a tab tap is wrapped in BannerActionTabClick and a banner tap in
 * BannerActionBannerClick, then passed to the caller's action callback.
 */
package my.com.dorrevia.payment.consolidated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun HomeConsolidatedBottomBanner(
    viewModel: HomeConsolidatedScanViewModel,
    action: (action: HomeCosolidatedComposeAction) -> Unit
) {
    val state = viewModel.selectEventData.observeAsState()
    Column(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .height(180.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Until selectEventData holds a value, the index falls back to 0, so the type whose index
        // is 0 shows as selected.
        HomeConsolidatedSelectBar(state.value?.index ?: 0, viewModel) {
            action(BannerActionTabClick(it))
        }
        Spacer(modifier = Modifier.height(24.dp))
        val bannerEvent = viewModel.bannerEvent.observeAsState()

        HomeConsolidatedCrossBoardBanner(bannerEvent) {
            // A banner click sends the clicked value together with the current select event, so
            // the handler knows which tab the banner belongs to.
            action(BannerActionBannerClick(it, state.value!!))
        }
    }
}

@Composable
fun HomeConsolidatedSelectBar(
    selectedIndex: Int,
    viewModel: HomeConsolidatedScanViewModel,
    click: (HomeConsolidatedType) -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .background(
                    TngdAppTheme.colors.tngdBackgroundVeryStrongBlue,
                    shape = RoundedCornerShape(50.dp)
                ).padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bar gets one item per type, and the selected item is matched by type.index, not
            // by its position in the list.
            for (type in viewModel.typeList) {
                HomeConsolidatedSelectBarSelectItem(
                    type.title,
                    modifier = Modifier
                        .weight(1f)
                        .width(0.dp),
                    selectedIndex == type.index
                ) {
                    click(type)
                }
            }
        }
    }
}

@Composable
fun HomeConsolidatedSelectBarSelectItem(
    text: String,
    modifier: Modifier,
    selected: Boolean,
    click: () -> Unit
) {
    // The selected item turns white with active-colour text, while the others take the bar's blue
    // so only the pill stands out; disabled colours match the enabled ones.
    val colors = if (selected) ButtonDefaults.textButtonColors(
        containerColor = Color.White,
        contentColor = TngdAppTheme.colors.tngdTextActive,
        disabledContainerColor = Color.White,
        disabledContentColor = TngdAppTheme.colors.tngdTextActive
    ) else ButtonDefaults.textButtonColors(
        containerColor = TngdAppTheme.colors.tngdBackgroundVeryStrongBlue,
        contentColor = Color.White,
        disabledContainerColor = TngdAppTheme.colors.tngdBackgroundVeryStrongBlue,
        disabledContentColor = Color.White
    )
    TextButton(
        onClick = click,
        modifier = modifier.run {
            // The height and test tag are chained after the caller's modifier, so the weight set
            // by the bar still applies.
            height(38.dp)
                .testTag("selectItem")
        },
        shape = RoundedCornerShape(50.dp),
        colors = colors,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp)
    ) {
        Text(text = text, maxLines = 1, style = TngdAppTheme.typography.caption)
    }
}
