/*
 * Contract for loading a brand's shop details and its voucher list. Both calls suspend, take a
 * brand id and a location, and report their outcome as a CommonNetworkResultState.
 */
package my.com.dorrevia.near_me.ui.brand_profile.data

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.brand_profile.Voucher
import my.com.dorrevia.near_me.ui.brand_profile.dto.ShopDetailsResultDTO

interface IShopDetailsRepository {
    suspend fun getShopDetails(
        brandId: String,
        locationInfo: LocationInfo
    ): CommonNetworkResultState<ShopDetailsResultDTO>

    suspend fun getShopDetailsVouchers(
        brandId: String,
        locationInfo: LocationInfo
    ): CommonNetworkResultState<List<Voucher>>
}
