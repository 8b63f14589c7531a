/*
 * Draws a loading placeholder for voucher search results as a vertical list of rows, each with up
 * to two skeleton cards. VoucherSearchResultSkeleton splits a list of six numbers into pairs and
 * passes each pair to ResultVoucherRowSkeleton, which draws one card per number; only the count
 * matters, never the values.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Each card and the optional Spacer get weight 1f, so two cards split the row width equally once
 * the 8dp gap is taken.
 */
@Composable
private fun ResultVoucherRowSkeleton(list : List<Int>) {

    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        list.forEach { item ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // fillMaxWidth plus aspectRatio(1f) ties this placeholder's height to the card's
                // width, which keeps it square.
                RectangleSkeleton(
                    modifier = Modifier.fillMaxWidth()
                        .aspectRatio(1f),
                    width = 173.dp,
                    height = 173.dp,
                    radius = 16.dp,
                )
             
                // Full-width bar placed 8dp below the square.
                RectangleSkeleton(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 8.dp),
                    width =   173.dp,
                    height = 22.dp,
                )
                // Short 40dp bar, held to the left edge by the column's Start alignment.
                RectangleSkeleton(
                    modifier = Modifier.padding(top = 4.dp),
                    width =  40.dp,
                    height = 24.dp,
                )

            }

        }

        // A lone card still takes only half the row
        if (list.size == 1){
            // With one item, the card and this Spacer each take 1f, so the card matches the width
            // of a card in a full row.
            Spacer(
                modifier = Modifier.weight(1f)
            )

        }
    }
}

/**
 * Rows sit 16dp apart, and the caller's modifier comes before the test tag, fill and background.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview()
fun VoucherSearchResultSkeleton(modifier: Modifier = Modifier) {
    val listItem = (1..6).toList()
    LazyColumn(
        modifier = modifier.addTestTag("VoucherSearchResultSkeleton")
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefaultLight),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // chunked(2) turns 1..6 into [[1,2],[3,4],[5,6]], giving three rows; an odd count would
        // leave a last chunk of one.
        val chunkedList = listItem.chunked(2)
        items(chunkedList) { rowItems ->
            ResultVoucherRowSkeleton(list = rowItems)
        }
    }
}
