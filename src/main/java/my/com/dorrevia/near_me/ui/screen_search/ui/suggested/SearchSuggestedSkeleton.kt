/*
 * Shows a loading placeholder for the suggested-search list before data arrives. It stacks three
 * grey item rows, each a square icon block beside a short text bar, with thin divider bars between
 * them in a lazy column. Every piece is a RectangleSkeleton with fixed sizes, so nothing depends
 * on data.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.suggested

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
fun DividerSkeleton() {
    // A 0.5dp-tall bar, inset 16dp on each side, stands in for a list divider; its fill is a
    // mostly transparent light grey.
    RectangleSkeleton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(color = Color(0x1AF5F5F5)),
        width = 340.dp, height = 0.5.dp
    )
}

@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
fun SearchSuggestedSkeleton() {
    // The test tag lets UI tests find this placeholder; spacedBy leaves 16dp between all items,
    // dividers included.
    LazyColumn(
        modifier = Modifier
            .addTestTag("SearchSuggestedSkeleton")
            .fillMaxSize()
            .padding(top = 16.dp)
            .background(cColor().tngdBackgroundDefaultLight),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items alternate row, divider, row, divider, row, so the dividers fall only between the
        // three rows.
        item {
            SuggestedItemSkeleton()
        }

        item {
            DividerSkeleton()
        }

        item {
            SuggestedItemSkeleton()
        }

        item {
            DividerSkeleton()
        }

        item {
            SuggestedItemSkeleton()
        }
    }
}

@Composable
fun SuggestedItemSkeleton() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 32dp square stands for the leading icon, and the 100dp by 22dp bar, padded 8dp from
        // it, stands for the label.
        RectangleSkeleton(
            width = 32.dp, height = 32.dp
        )
        RectangleSkeleton(
            width = 100.dp, height = 22.dp,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}
