/*
 * Draws the voucher label at one lazy-list index, followed by a blank spacer.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class VoucherItemLabelContent(private val items: List<Any?>) :
    (@Composable (LazyItemScope, Int) -> Unit) {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException for any item that is not a String, so items must hold
        // only strings.
        val item = items[index] as String
        VoucherItemLabelItem(item)
        // With no size of its own, the spacer gets 4.dp of padding on each side, leaving an 8.dp
        // gap after the label.
        Spacer(modifier = Modifier.padding(horizontal = 4.dp))
    }
}
