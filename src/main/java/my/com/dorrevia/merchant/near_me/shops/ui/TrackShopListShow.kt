/*
 * Records a shop-list-shown tracker event, then calls closeFilterBottomSheetIfExisted with the
 * given fragment manager.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.fragment.app.FragmentManager
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker

internal suspend fun trackShopListShow(
    shopTracker: NearMeShopsTracker,
    fm: FragmentManager
) {
    shopTracker.onShopListShow()
    closeFilterBottomSheetIfExisted(fm)
}
