/*
 * Draws a grey placeholder layout for a voucher detail screen while the real data loads, using
 * skeleton bars, a blinking image area and a ticket-shaped card. NMVoucherDetailSkeleton stacks
 * four sections in a lazy list. The head section lays the voucher card over the bottom of a square
 * image and then reserves space below it, so the card does not cover the next item. The other
 * sections are rounded cards inset 12dp from the screen edges. Every composable here is stateless
 * and takes no data.
 */
package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.near_me.main.ui.banner.SegmentedDivider
import my.com.dorrevia.near_me.ui.widge.DefaultImage
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.near_me.ui.widge.blinking
import my.com.dorrevia.near_me.ui.widge.shapes.TicketShape
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Preview
@Composable
fun NMVoucherDetailSkeleton() {
    // The spacedBy(16.dp) arrangement puts 16dp between every pair of items, and the list is drawn
    // on a fixed background colour.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF0F0F3)),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Item order is the on-screen order, so the head section with the overhanging voucher card
        // must stay first.
        item { HeadPartSkeleton() }
        item { StoreInfoSkeleton() }
        item { VoucherItemOneSkeleton() }
        item { VoucherItemTwoSkeleton() }
    }
}

//顶部区域的骨架页
@Composable
fun HeadPartSkeleton() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //主内容部分的布局
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Because aspectRatio(1F) is set after fillMaxWidth, the height equals the width; for
            // example, a 360dp-wide screen gives a 360dp-tall area. The background and clip share
            // the same shape, so the fill and the image content both get 16dp rounded bottom
            // corners.
            val areaModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1F, matchHeightConstraintsFirst = false)
                .background(
                    blinking(),
                    shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                )
                .clip(
                    RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                )
            // Passes the square area modifier, two 64dp sizes and isBlinking = true to
            // DefaultImage.
            DefaultImage(
                areaModifier,
                64.dp,
                64.dp,
                isBlinking = true
            )
            // The card is aligned to the bottom of the square and then pushed 110dp down. Offset
            // does not change layout size, so with the card's 138dp height, 28dp overlaps the
            // image and 110dp hangs below the Box.
            VoucherInfoSkeleton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(0.dp, 110.dp)
            )
        }
        // This spacer matches the 110dp offset so the next list item starts under the overhanging
        // card. Changing one value without the other causes overlap or a gap.
        Spacer(Modifier.height(110.dp))
    }
}

//商家信息部分的骨架布局
@Composable
fun StoreInfoSkeleton() {
    // Modifier order matters here. The first padding insets the card 12dp from the screen,
    // background and clip then shape the card, and the last padding keeps the content 16dp inside
    // it.
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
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
        //门店名称部分
        RectangleSkeleton(width = 173.dp, height = 22.dp)
        Spacer(Modifier.height(8.dp))
        //商家地址信息部分
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            //展示图片骨架
            RectangleSkeleton(width = 80.dp, height = 80.dp, radius = 16.dp)
            Spacer(Modifier.width(16.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                //商家名称骨架
                RectangleSkeleton(width = 223.dp, height = 24.dp)
                Spacer(Modifier.height(8.dp))
                //商家地址部分
                RectangleSkeleton(width = 223.dp, height = 12.dp)
                Spacer(Modifier.height(4.dp))
                //营业时间部分
                RectangleSkeleton(width = 122.dp, height = 18.dp)
            }
        }
    }
}

//优惠券信息部分的骨架
@Composable
fun VoucherInfoSkeleton(modifier: Modifier = Modifier) {
    val radius = 16.dp
    val bottomWidth = 12.dp
    val bottomOffsetX = 58.dp
    val bottomHeight = 20.dp
    // One shape instance is used for both background and clip, so the fill and the clipped area
    // always match.
    val ticketShape = TicketShape(
        radius,
        bottomWidth,
        bottomOffsetX,
        bottomHeight
    )
    // The fixed 138dp height is what the 110dp offset and spacer in HeadPartSkeleton are set
    // against.
    Box(
        modifier = modifier
            .padding(start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .height(138.dp)
            .background(cColor().tngdBackgroundLight, ticketShape)
            .clip(ticketShape),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top spacing is a spacer rather than vertical padding, so only the horizontal 16dp
            // padding is applied to the column.
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.height(26.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                RectangleSkeleton(width = 173.dp, height = 26.dp)
            }
            // The divider fills the column width and takes 32dp of height between the upper bar
            // and the lower bar.
            SegmentedDivider(modifier = Modifier.fillMaxWidth().height(32.dp))
            RectangleSkeleton(width = 173.dp, height = 26.dp)
            Spacer(Modifier.height(8.dp))
            // The three bars have a 16dp radius on a 16dp height, which gives fully rounded ends.
            // The row is 3 × 53 + 2 × 8 = 175dp wide.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                RectangleSkeleton(width = 53.dp, height = 16.dp, radius = 16.dp)
                Spacer(Modifier.width(8.dp))
                RectangleSkeleton(width = 53.dp, height = 16.dp, radius = 16.dp)
                Spacer(Modifier.width(8.dp))
                RectangleSkeleton(width = 53.dp, height = 16.dp, radius = 16.dp)
            }
        }
    }
}

@Composable
fun VoucherItemOneSkeleton() {
    // The two padding calls give a 12dp screen inset outside the card and 8dp/10dp inner spacing
    // around the icon and bar.
    Row(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .background(cColor().tngdBackgroundLight, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,

        horizontalArrangement = Arrangement.Start
    ) {
        RectangleSkeleton(width = 22.dp, height = 22.dp)
        Spacer(Modifier.width(8.dp))
        RectangleSkeleton(modifier = Modifier.fillMaxWidth(), width = 343.dp, height = 16.dp)
    }
}

@Composable
fun VoucherItemTwoSkeleton() {
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp)
            .fillMaxWidth()
            .background(cColor().tngdBackgroundLight, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //优惠券标题部分
        RectangleSkeleton(width = 177.dp, height = 22.dp)
        Spacer(Modifier.height(8.dp))
        RectangleSkeleton(width = 84.dp, height = 18.dp)
        // The height is fixed before the navigation bar padding, so the inset is taken inside the
        // 96dp rather than added to it.
        Spacer(Modifier.height(96.dp).navigationBarsPadding())
    }
}
