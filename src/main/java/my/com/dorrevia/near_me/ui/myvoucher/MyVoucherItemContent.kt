/*
 * Renders one row of the voucher list: for a lazy-list item scope and an index, it looks up that
 * voucher and shows it with OrderDetailItem inside a padded box with the default background, and
 * it reports taps through an index-based callback.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState
import my.com.dorrevia.near_me.ui.order_detail.OrderDetailItem

/**
 * The same object is invoked for every row, so it holds the list, texts and click handler; each
 * index must lie within items or the lookup throws.
 */
private class MyVoucherItemContent(
    private val items: List<OrderDetailVoucherInfoState>,
    private val i18n: MyVoucherI18n,
    private val onItemClick: (Int) -> Unit,
) : (@Composable (LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // There is no bottom padding, so rows are spaced only by the next row's 16dp top
            // padding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(NearMeColor.defaultBackground)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                OrderDetailItem(
                    item,
                    i18n.validTimeText,
                    { onItemClick(index) },
                )
            }
        }
    }
}
