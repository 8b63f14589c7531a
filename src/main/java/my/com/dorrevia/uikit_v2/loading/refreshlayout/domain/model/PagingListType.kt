/*
 * Selects which lazy layout a paging list is drawn with. Each of the two sealed variants carries
 * that layout's own settings as data class fields, so a when over the type covers every case.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class PagingListType {

    /**
     * The default for verticalArrangement is computed from reverseLayout earlier in the same
     * constructor call, so reverseLayout = true with no arrangement given yields
     * Arrangement.Bottom.
     */
    data class LazyColumnType(
        val contentPadding: PaddingValues = PaddingValues(0.dp),
        val reverseLayout: Boolean = false,
        val verticalArrangement: Arrangement.Vertical =
            if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
        val horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        val userScrollEnabled: Boolean = true,
        val isEdgeToEdgeEnabled: Boolean = false
    ) : PagingListType()

    /**
     * Defaults to two fixed columns with zero item spacing; only this variant also holds a
     * Modifier.
     */
    data class LazyVerticalStaggeredGrid(
        val columns: StaggeredGridCells = StaggeredGridCells.Fixed(2),
        val modifier: Modifier = Modifier,
        val contentPadding: PaddingValues = PaddingValues(0.dp),
        val reverseLayout: Boolean = false,
        val verticalItemSpacing: Dp = 0.dp,
        val horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(0.dp),
        val userScrollEnabled: Boolean = true,
        val isEdgeToEdgeEnabled: Boolean = false
    ) : PagingListType()
}
