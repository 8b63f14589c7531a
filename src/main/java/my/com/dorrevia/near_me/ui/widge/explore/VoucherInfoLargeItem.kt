/*
 * Draws one voucher card for a two-column grid: a square cropped image with a label in its
 * lower-left corner, a description of up to two lines, and a price area. The image side is worked
 * out from the screen width in LocalConfiguration. The same side length also sets the column
 * width, so the text below wraps to the image's width. The discount badge and the struck-through
 * original price appear only when their optional strings are non-null and non-empty.
 */
package my.com.dorrevia.near_me.ui.widge.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.VoucherShowState
import my.com.dorrevia.near_me.ui.CommonI18n
import my.com.dorrevia.near_me.ui.ICommonI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * 瀑布流Card
 *
 * 商品图片 + 商品描述 + 价钱 + 折扣 + 原价
 *
 */
@Composable
fun VoucherInfoLargeItem(
    state: VoucherShowState,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 10.dp,
    gap: Dp = 9.dp,
    i18n: ICommonI18n = CommonI18n(),
) {
    // 计算商品图片的正方形边长
    val configuration = LocalConfiguration.current
    // The two side paddings plus the middle gap are subtracted from the screen width and the rest
    // is split between two columns. With the defaults, 10dp * 2 + 9dp = 29dp, so on a 360dp-wide
    // screen each side is (360 - 29) / 2 = 165.5dp. The result is remembered with configuration as
    // its key.
    val imageSize = (horizontalPadding * 2 + gap).let { total ->
        // 屏幕宽度减去两侧边距和中间间隔后，两列平分
        val width = remember(configuration) { (configuration.screenWidthDp.dp - total) / 2f }
        width
    }
    // The caller's modifier comes first, and width(imageSize) is chained after it, so the text
    // below the image is held to the image's width.
    Column(
        modifier = modifier.width(imageSize)
    ) {
        // Width and height both use imageSize, which makes the box square. The clip rounds the
        // corners of the image and of the label inside it.
        Box(
            modifier = Modifier
                .width(imageSize)
                .height(imageSize)
                .clip(RoundedCornerShape(16.dp))
        ) {
            // The placeholder and the error state share the default drawable, so a missing or
            // failed URL still fills the square. Crop scales the image to cover the box and trims
            // whatever overflows.
            AsyncImage(
                model = state.imageUrl,
                contentDescription = state.description,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.icon_voucher_default),
                error = painterResource(R.drawable.icon_voucher_default),
                contentScale = ContentScale.Crop,
            )
            // 左下角标签
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp, bottom = 12.dp)
                    .background(
                        color = cColor().tngdActionPrimaryDefault,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                // The label text comes from i18n. If the caller passes none, the default argument
                // builds a new CommonI18n on each call.
                Text(
                    text = i18n.voucherLabel(),
                    color = cColor().tngdTextVeryLight,
                    style = cTextStyle().xxSmall
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // 商品描述
        Text(
            text = state.description,
            color = cColor().tngdTextStrong,
            style = cTextStyle().caption,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Column(modifier = Modifier.fillMaxWidth()) {
            // The price is always drawn. When discount is null or empty, return@Row leaves only
            // this Row's lambda, so the badge is skipped and the original-price text below still
            // renders.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // 价钱
                Text(
                    text = state.price,
                    color = cColor().tngdTextActive,
                    style = cTextStyle().subTitle
                )
                // 折扣
               val discount = state.discount?.takeIf { it.isNotEmpty() } ?: return@Row
                // The badge has a two-color linear gradient as its background, clipped to a pill
                // shape, with a small inner padding.
                Row(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFEF5D03),
                                    Color(0xFFF13C54)
                                )
                            ),
                            RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The arrow has an empty contentDescription, so the percentage text after it
                    // carries the meaning.
                    Icon(
                        painter = painterResource(R.drawable.icon_discount_arrow),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = cColor().tngdTextVeryLight,
                    )
                    // The badge appends "%" to the raw discount string, so a discount of "20"
                    // shows as "20%".
                    Spacer(modifier = Modifier.width(2.dp))
                    // 折扣百分比
                    Text(
                        text = "${discount}%",
                        color = cColor().tngdTextVeryLight,
                        style = cTextStyle().xxSmall
                    )
                }
            }

            // This sits in the outer Column rather than the price Row, so the original price goes
            // on its own line under the price.
            state.originalPrice?.takeIf { it.isNotEmpty() }?.let { price ->
                Spacer(modifier = Modifier.width(4.dp))
                // The line-through style marks this amount as the price before the discount.
                Text(
                    text = price,
                    color = cColor().tngdTextLight,
                    style = cTextStyle().small,
                    textDecoration = TextDecoration.LineThrough, //设置删除线
                )
            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun WaterfallVoucherListPreview(){
    TngdAppTheme {
    }
}
