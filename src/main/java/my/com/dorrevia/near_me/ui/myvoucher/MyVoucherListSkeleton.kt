/*
 * Draws a loading placeholder for the voucher list: a lazy column of three identical ticket-shaped
 * cards. Each card is a fixed-height row holding a square block, a vertical segmented divider and
 * a column of four bars. All sizes are fixed, so nothing here depends on data.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.near_me.main.ui.banner.Orientation
import my.com.dorrevia.merchant.near_me.main.ui.banner.SegmentedDivider
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.near_me.ui.widge.shapes.TicketShape
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Preview
@Composable
fun MyVoucherListSkeleton() {
    // Padding comes before background, so the background fills only the inset area and leaves a
    // 16dp unfilled margin.
    LazyColumn(
        Modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(cColor().tngdBackgroundDefaultLight),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ){
        // The three items are hard-coded and do not follow any item count.
        item { MyVoucherSkeletonItem() }
        item { MyVoucherSkeletonItem() }
        item { MyVoucherSkeletonItem() }
    }
}


@Composable
fun MyVoucherSkeletonItem() {
    // The same shape is passed to border, background and clip, so the outline, fill and clipping
    // all match.
    val shape = TicketShape(
        cornerRadius = 16.dp,
        cutoutRadius = 12.dp,
        cutoutY = 68.dp,
        cutoutCornerRadius = 20.dp,
        showLeftCutout = false
    )
    // A height of 122dp minus 12dp of padding on each side leaves 98dp inside. That equals the
    // square block's height and the total height of the text column.
    Row(
        Modifier
            .fillMaxWidth()
            .height(122.dp)
            .border(1.dp, cColor().tngdBorderMedium, shape)
            .background(cColor().tngdBackgroundLight, shape)
            .clip(shape)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RectangleSkeleton(Modifier, 98.dp, 98.dp, 16.dp)
        SegmentedDivider(
            orientation = Orientation.Vertical, modifier = Modifier
                .width(24.dp)
                .fillMaxHeight()
        )
        // The bars add up to 26+18+24+18 = 86dp, plus three 4dp spacers, giving 98dp. That exactly
        // fills the inner height.
        Column(
            Modifier
                .padding(end = 24.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RectangleSkeleton(Modifier, 197.dp, 26.dp)
            Spacer(Modifier.height(4.dp))
            RectangleSkeleton(Modifier, 98.dp, 18.dp)
            Spacer(Modifier.height(4.dp))
            RectangleSkeleton(Modifier, 98.dp, 24.dp)
            Spacer(Modifier.height(4.dp))
            RectangleSkeleton(Modifier, 40.dp, 18.dp)
        }
    }
}
