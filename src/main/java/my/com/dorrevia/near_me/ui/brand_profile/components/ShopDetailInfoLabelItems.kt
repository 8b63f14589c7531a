package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Renders the label at the given index of the list.
class ShopDetailInfoLabelItems(
    private val items: List<String>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // Only the index is used; lazyItemScope is ignored, and an index outside items throws
        // IndexOutOfBoundsException.
        val item = items[i]
        LabelItem(item)
    }
}
