/*
 * Renders a voucher card as one column: a square, rounded image with a voucher label badge on its
 * lower-left corner, then a one-line description, the current price and, when present, a
 * struck-through original price. The image and all text except the badge come from the given
 * VoucherShowState. The badge text comes from the i18n provider. Colours and text styles come from
 * cColor and cTextStyle.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.VoucherShowState
import my.com.dorrevia.near_me.ui.CommonI18n
import my.com.dorrevia.near_me.ui.ICommonI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * When a caller omits i18n, the default creates a new CommonI18n on that call; passing one in lets
 * the caller supply different badge text.
 */
@Composable
fun VoucherInfoItemMedium(
    state: VoucherShowState,
    modifier: Modifier = Modifier,
    i18n: ICommonI18n = CommonI18n()
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so the card fills
    // whatever width the caller's constraints leave.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // aspectRatio(1f) makes the image area as tall as it is wide, so a 160dp-wide card gets a
        // 160dp-tall image; the clip rounds the corners of everything drawn inside, badge
        // included.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The default voucher icon shows while the URL loads and also when loading fails; Crop
            // fills the square by trimming overflow instead of leaving empty bands.
            AsyncImage(
                model = state.imageUrl,
                contentDescription = state.description,
                modifier = Modifier.matchParentSize(),
                placeholder = painterResource(id = R.drawable.icon_voucher_default),
                error = painterResource(id = R.drawable.icon_voucher_default),
                contentScale = ContentScale.Crop
            )

            // The padding before background insets the pill 8dp from the image's bottom-left
            // edges, and the padding after it adds space inside the coloured pill; swapping them
            // would change which area is coloured.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 8.dp, bottom = 8.dp)
                    .background(
                        color = cColor().tngdActionPrimaryDefault,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = i18n.voucherLabel(),
                    color = cColor().tngdTextVeryLight,
                    style = cTextStyle().xxSmall
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        // A long description is cut to one line with an ellipsis, so this text always takes a
        // single line of height.
        Text(
            text = state.description,
            color = cColor().tngdTextStrong,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cTextStyle().xSmall
        )
        Spacer(modifier = Modifier.height(4.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = state.price,
                color = cColor().tngdTextActive,
                style = cTextStyle().subTitle
            )
            // An empty originalPrice is treated like null, so no empty struck-through line is laid
            // out beneath the price.
            state.originalPrice?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    color = cColor().tngdTextLight,
                    textDecoration = TextDecoration.LineThrough,
                    style = cTextStyle().small
                )
            }
        }
    }
}
