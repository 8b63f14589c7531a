/*
 * Singleton function that turns an inflated view into the filter bottom sheet's generated view
 * binding, usable wherever a view-to-binding function is expected.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import android.view.View
import my.com.dorrevia.merchant.databinding.MerchantFilterBottomSheetDialogBinding

private object ShopFilterBottomSheetDialogBinder : (View) -> MerchantFilterBottomSheetDialogBinding {
    override fun invoke(view: View): MerchantFilterBottomSheetDialogBinding {
        return MerchantFilterBottomSheetDialogBinding.bind(view)
    }
}
