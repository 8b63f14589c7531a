package my.com.dorrevia.merchant.near_me.shop_details.ui.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The view model of the shop profile screen's main page (ShopProfileActivity, route
 * ShopDetailNavigation.Main). The component's view-model map holds a provider under this class's
 * key (ShopProfileViewModel_HiltModules). The page that would read its state is in no file, so
 * nothing calls a member of it.
 */
@HiltViewModel
class ShopProfileViewModel @Inject constructor() : ViewModel()
