/*
 * Renders one brand entry in the search results. It first turns a BrandProfileItemInfo into a
 * ShopDetail and a list of voucher show states, filling every missing field with a default. It
 * then draws a clickable shop row and, only when vouchers exist, a horizontal strip of voucher
 * cards. Each click records a tracker event in a coroutine and navigates to the brand profile
 * screen straight away.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance
import my.com.dorrevia.near_me.domain.toVoucherShowState
import my.com.dorrevia.near_me.ui.brand_profile.components.ShopDetailInfo
import my.com.dorrevia.near_me.ui.brand_profile.dto.ShopBusinessHourDisplayDTO
import my.com.dorrevia.near_me.ui.brand_profile.dto.convertPriceRangeToDollarSigns
import my.com.dorrevia.near_me.ui.screen_search.SearchPageTracker
import my.com.dorrevia.near_me.ui.screen_search.data.dto.BrandProfileItemInfo
import my.com.dorrevia.near_me.ui.widge.common.HorizontalCardsComponent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple

// 搜索结果品牌项

@ExcludeFromGeneratedJacocoReport
@Composable
fun SearchResultShopItemLayout(
    controller: NavHostController,
    info: BrandProfileItemInfo,
    modifier: Modifier = Modifier
) {
    // This scope belongs to the composition and is cancelled when the item leaves it, so tracker
    // calls launched here do not outlive the item.
    val scope = rememberCoroutineScope()
    // Null fields fall back to defaults: text becomes "", a null rating becomes "0.0" and then
    // 0.0f, and a null review count becomes "0" and then 0. A non-numeric rating or count string
    // makes toFloat or toInt throw NumberFormatException while composing.
    val shopDetail =
        ShopDetail(
            shopId = info.brandProfileId,
            merchantName = info.brandProfileName ?: "",
            merchantProfileImageUrl = info.brandPhotos?.firstOrNull() ?: "",
            averageRatings = (info.currentAvgRating ?: "0.0").toFloat(),
            priceRangeMode = info.priceRangeMode ?: "",
            distance = ShopDistance(
                formattedValue = info.distance?.formattedValue ?: ""
            ),
            businessHourStatusDisplay = (info.businessHourStatusDisplay
                ?: ShopBusinessHourDisplayDTO()).toBusinessHourDisplay(),
            businessTags = info.brandProfileLabels ?: emptyList(),
            totalReviews = (info.currentTotalReview ?: "0").toInt(),
            priceRange = info.priceRange?.let {
                // A non-null price range is turned into dollar signs; a null one gives "".
                convertPriceRangeToDollarSigns(it)
            } ?:""
        )
    // A null voucher list becomes an empty list, which hides the voucher section below.
    val vouchers =
        info.vouchers?.map { it.toVoucherShowState() } ?: emptyList()
    // The 12.dp vertical padding is added after the caller's modifier, so it stacks on top of any
    // padding the caller set.
    Column(
        modifier = modifier.padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The horizontal padding comes after clickableWithoutRipple, so the padded strip is also
        // part of the click target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutRipple {
                    // The tracker call is launched rather than awaited, so navigation below does
                    // not wait for it.
                    scope.launch {
                        SearchPageTracker.onBrandProfileClick(
                            brandId = info.brandProfileId,
                            brandName = info.brandProfileName ?: ""
                        )
                    }
                    // The route carries only the brand id; the profile screen gets nothing else
                    // from this item.
                    controller.navigate(
                        ScreenNavigationRoute.BrandProfile(
                            brandId = info.brandProfileId,
                        )
                    )
                }.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1f lets the shop info take the whole row width. The empty trailing lambda
            // passes no extra content.
            ShopDetailInfo(
                modifier = Modifier.weight(1f),
                model = shopDetail
            ) {}
        }
        // The spacer is inside the check, so no 16.dp gap appears when there are no vouchers.
        if (vouchers.isNotEmpty()) {
            Spacer(modifier = Modifier.size(16.dp))
            HorizontalCardsComponent(
                items = vouchers,
                itemContent = { item ->
                    VoucherInfoItemSmall(modifier = Modifier.clickableWithoutRipple {
                        scope.launch {
                            // pageView and spmId are fixed strings, so every voucher click from
                            // this list is logged with the same page and event ids.
                            SearchPageTracker.onVoucherClick(
                                voucherId = item.id,
                                voucherName = item.description,
                                pageView = "nearMeShopPage",
                                spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPPAGE-VOUCHERS"
                            )
                        }
                        // A voucher with no brandId navigates with the item's brand id.
                        controller.navigate(
                            ScreenNavigationRoute.BrandProfile(
                                brandId = item.brandId ?: info.brandProfileId,
                            )
                        )
                    }, state = item)
                }
            )
        }
    }
}
