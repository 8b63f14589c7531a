/*
 * Draws one voucher as a clickable large item. A click starts a tracking call in the given scope
 * and opens that voucher's detail route.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.domain.toVoucherShowState
import my.com.dorrevia.near_me.ui.widge.explore.VoucherInfoLargeItem
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple

internal class VoucherItemContent(
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController
): @Composable (VoucherInfo) -> Unit{
    @Composable
    override fun invoke(item: VoucherInfo) {
        val voucherShowState = item.toVoucherShowState()
        // Keyed on scope, item and controller, so the click lambda is rebuilt only when one of
        // them changes.
        val onVoucherClick = remember(coroutineScope, item, navController) {
            {
                coroutineScope.launch {
                    // A null displayName is sent as an empty string.
                    ExploreScreenTracker.onVoucherClick(item.id, item.displayName ?: "")
                }
                // Navigation runs at once and does not wait for the tracking call launched above.
                navController.navigate(ScreenNavigationRoute.VoucherDetail(item.id, item.brandProfileId))
            }
        }
        VoucherInfoLargeItem(state =  voucherShowState,
                modifier = Modifier.clickableWithoutRipple(onClick = onVoucherClick))
    }
}
