/*
 * Draws grey placeholder shapes for the voucher redeem screen while it loads, built entirely from
 * RectangleSkeleton bars of fixed sizes. VoucherRedeemSkeleton stacks the section skeletons in a
 * LazyColumn in this order: head part, validity card, HDIW card, FAQ card. The three card
 * skeletons share one modifier chain that gives each card a rounded light background on the
 * disabled-colour page. Only the head part spans the full width without rounded corners.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
fun VoucherFAQSkeleton() {
    // Modifier order sets the layout. The first padding sits outside the background, so the card
    // is inset 12dp from the list edges. The background and the clip share the 8dp rounded shape.
    // The final 16dp padding insets the content from the card edge.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .background(
                cColor().tngdBackgroundLight,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A single bar stands in for the whole FAQ section.
        RectangleSkeleton(width = 177.dp, height = 22.dp)
    }
}

@Composable
fun VoucherHDIWSkeleton() {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .background(
                cColor().tngdBackgroundLight,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RectangleSkeleton(width = 327.dp, height = 22.dp)
        Spacer(modifier = Modifier.height(16.dp))
        // The row holds three identical step groups that differ only in their bottom label. Its
        // width is 91 + 21 + 91 + 21 + 71 = 295dp.
        Row(
            horizontalArrangement = Arrangement.spacedBy(21.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A Box stacks its children from the top-start corner, so each start/top padding acts
            // as an offset. The Box takes the size of its furthest child edge. Width is max(16,
            // 37.5 + 20, 4 + 87) = 91dp, and height is max(16, 4 + 20, 32 + 18) = 50dp.
            Box {
                RectangleSkeleton(width = 16.dp, height = 16.dp)
                RectangleSkeleton(
                    modifier = Modifier.padding(start = 37.5.dp, top = 4.dp),
                    width = 20.dp,
                    height = 20.dp
                )
                RectangleSkeleton(
                    modifier = Modifier.padding(start = 4.dp, top = 32.dp),
                    width = 87.dp,
                    height = 18.dp
                )
            }
            Box {
                RectangleSkeleton(width = 16.dp, height = 16.dp)
                RectangleSkeleton(
                    modifier = Modifier.padding(start = 37.5.dp, top = 4.dp),
                    width = 20.dp,
                    height = 20.dp
                )
                RectangleSkeleton(
                    modifier = Modifier.padding(start = 4.dp, top = 32.dp),
                    width = 87.dp,
                    height = 18.dp
                )
            }
            Box {
                RectangleSkeleton(width = 16.dp, height = 16.dp)
                RectangleSkeleton(
                    modifier = Modifier.padding(start = 37.5.dp, top = 4.dp),
                    width = 20.dp,
                    height = 20.dp
                )
                // This label is shorter and shifted right, so the third Box is 24 + 47 = 71dp wide
                // instead of 91dp.
                RectangleSkeleton(
                    modifier = Modifier.padding(start = 24.dp, top = 32.dp),
                    width = 47.dp,
                    height = 18.dp
                )
            }
        }
        // The larger 20dp gap separates the step row from the trailing bar below it.
        Spacer(modifier = Modifier.height(20.dp))
        RectangleSkeleton(width = 84.dp, height = 18.dp)
    }
}

@Composable
fun VoucherRedeemHeadPartSkeleton(title : String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                cColor().tngdBackgroundLight
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 98dp square with a 12dp corner radius stands in for the image. The text column next
        // to it is 22 + 4 + 18 + 4 + 22 = 70dp tall and is top-aligned with the square.
        RectangleSkeleton(
            width = 98.dp,
            height = 98.dp,
            radius = 12.dp
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RectangleSkeleton(width = 233.dp, height = 22.dp)
            Spacer(modifier = Modifier.height(4.dp))
            RectangleSkeleton(width = 122.dp, height = 18.dp)
            Spacer(modifier = Modifier.height(4.dp))
            RectangleSkeleton(width = 122.dp, height = 22.dp)
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun VoucherRedeemSkeleton(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, and fill and background are chained after it.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(
                cColor().tngdBackgroundDisabled
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The list places 16dp spacing between items, including empty ones. This zero-height item
        // adds a 16dp gap above the head part, and the trailing empty item adds one below the FAQ
        // card.
        item { }

        item { VoucherRedeemHeadPartSkeleton(title = "") }
        item { VoucherValiditySkeleton() }
        item { VoucherHDIWSkeleton() }
        item { VoucherFAQSkeleton() }
        item {  }
    }
}

@Composable
fun VoucherValiditySkeleton() {
    // Instead of explicit Spacers, spacedBy puts 12dp between the two bars.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .background(
                cColor().tngdBackgroundLight,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        RectangleSkeleton(width = 177.dp, height = 22.dp)
        RectangleSkeleton(width = 84.dp, height = 18.dp)
    }
}
