package my.com.dorrevia.merchant.near_me.shop_details.ui.profile;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The shop profile screen that MerchantNavigator.navigateToShopDetails starts (extras
 * nearMeShopDetails, nearMeShopExtraInfo). Its main page (the ShopDetailNavigation.Main route)
 * is in no file.
 */
@AndroidEntryPoint
public class ShopProfileActivity extends Hilt_ShopProfileActivity {
}
