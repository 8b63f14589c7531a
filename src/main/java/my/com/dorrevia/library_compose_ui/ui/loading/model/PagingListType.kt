/*
 * Holds the layout settings for a paged list as one of two variants, a single lazy column or a
 * vertical staggered grid. Each variant is an immutable data class whose defaults give a usable
 * layout.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class PagingListType {

    /**
     * The default verticalArrangement is derived from reverseLayout, so false gives
     * Arrangement.Top and true gives Arrangement.Bottom, unless a caller passes one explicitly.
     */
    data class LazyColumnType(
        val contentPadding: PaddingValues = PaddingValues(0.dp),
        val reverseLayout: Boolean = false,
        val verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
        val horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        val userScrollEnabled: Boolean = true,
        val isEdgeToEdgeEnabled: Boolean = false
    ) : PagingListType()

    /**
     * Defaults to two fixed columns with zero item spacing in both directions. Unlike the column
     * variant, it also carries its own Modifier.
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
