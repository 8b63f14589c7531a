/*
 * Renders the Explore screen's nearby-shops section and the card used for each shop in it. The
 * caller's list is used twice: its size decides whether the view-more link appears, and its first
 * eight entries are converted with toBrandProfileShowState and laid out by
 * HorizontalCardsComponent, one ShopCardItem each. Both click handlers share one remembered
 * coroutine scope. Each handler launches its tracking call in that scope and then navigates
 * through the given NavHostController.
 */
package my.com.dorrevia.near_me.ui.screen_explore.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.BrandProfileShowState
import my.com.dorrevia.near_me.domain.toBrandProfileShowState
import my.com.dorrevia.near_me.ui.screen_explore.ExploreScreenTracker
import my.com.dorrevia.near_me.ui.screen_explore.ScreenExploreI18n
import my.com.dorrevia.near_me.ui.screen_search.data.dto.BrandProfileItemInfo
import my.com.dorrevia.near_me.ui.widge.common.HorizontalCardsComponent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Explore 页「附近商铺」布局：展示标题、超过 8 个时的查看更多入口，以及最多 8 个商铺卡片（点击跳转 Brand Profile）
 */
@Composable
fun NearbyShopsLayout(
    navController: NavHostController,
    list: List<BrandProfileItemInfo>, // 附近门店数据列表
    modifier: Modifier = Modifier,
    i18n: ScreenExploreI18n = ScreenExploreI18n(),
) {
    // The scope is cancelled when this layout leaves composition, so any tracking coroutine still
    // running at that moment is cancelled with it.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题 + 查看更多
        Row(
            modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SpaceBetween pins the title to the start and the link to the end. When the link is
            // absent, the title sits alone at the start.
            Text(
                text = i18n.exploreShopsTitle(),
                color = cColor().tngdTextStrong, style = cTextStyle().smallTitle
            )

            // The check is strictly greater than eight. With exactly 8 shops, all 8 cards show and
            // there is no link. With 9, the link appears and the ninth shop is reachable only
            // through it.
            if (list.size > 8) {
                // The link navigates to ShopsSearch() with no arguments, so none of this list is
                // passed to that screen.
                Text(
                    text = i18n.exploreShopsViewMore(),
                    modifier = Modifier
                        .clickableWithoutRipple(onClick = {
                            // 埋点
                            scope.launch {
                                // This runs inside the launched coroutine, so the navigate call
                                // below is made right away without waiting for the tracking call
                                // to finish.
                                ExploreScreenTracker.onViewClick("viewMoretoShop", "TNGAPP.MERCHANTNEARME.CLICK.NEARME-HOMEPAGE-VIEWMORE")
                            }
                            navController.navigate(ScreenNavigationRoute.ShopsSearch())
                        }),
                    color = cColor().tngdTextActive,
                    style = cTextStyle().textLink,
                )
            }
        }

        // 门店列表（最多 8 个）
        HorizontalCardsComponent(
            items = list.take(8).map { i -> i.toBrandProfileShowState() },
            modifier = Modifier.padding(vertical = 12.dp),
            contentPadding = PaddingValues(horizontal = 10.dp),
        ) { item ->
            ShopCardItem(
                card = item,
                modifier = Modifier.clickableWithoutRipple(onClick = {
                    scope.launch {
                        // 门店点击埋点
                        ExploreScreenTracker.onBrandProfileClick(item.id, item.label)
                    }
                    // 跳转 Brand Profile
                    navController.navigate(ScreenNavigationRoute.BrandProfile(item.id))
                })
            )
        }
    }
}

@Composable
@Preview(backgroundColor = 0x80FFFFFF, showBackground = true)
fun NearbyShopsLayoutPreview() {
    TngdAppTheme { }
}

/**
 * 单个门店卡片：门店图片（加载中与失败时显示默认图标）和门店名称
 */
@Composable
fun ShopCardItem(
    card: BrandProfileShowState,
    modifier: Modifier = Modifier
) {
    // The fixed 106 by 132 size leaves 26dp under the 106dp square image. After the name's 8dp top
    // padding, 18dp remains for the text. maxLines 1 with an ellipsis keeps long names to a single
    // line, so every card in the row keeps the same outer size.
    Column(
        modifier = modifier
        .width(106.dp)
        .height(132.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 门店预览图片
        AsyncImage(
            model = card.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(106.dp)
                .clip(RoundedCornerShape(16.dp)),
            placeholder = painterResource(R.drawable.near_me_brand_profile_brand_default_icon),
            error = painterResource(R.drawable.near_me_brand_profile_brand_default_icon),
            contentScale = ContentScale.Crop,
        )

        // 门店名称
        Text(
            text = card.label,
            modifier = Modifier.padding(top = 8.dp),
            color = cColor().tngdTextStrong,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cTextStyle().xSmall
        )
    }
}
