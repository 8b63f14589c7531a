/*
 * Loads shop details and vouchers through a network task proxy and turns each response into a
 * CommonNetworkResultState. Each method builds a request DTO, calls ShopDetailsTask and wraps the
 * result in Success. Any Exception thrown on the way becomes Failure, so callers branch on the
 * state instead of catching.
 */
package my.com.dorrevia.near_me.ui.brand_profile.data

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.utils.getUserId
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.ui.brand_profile.Voucher
import my.com.dorrevia.near_me.ui.brand_profile.dto.ShopDetailsRequestDTO
import my.com.dorrevia.near_me.ui.brand_profile.dto.ShopDetailsResultDTO
import my.com.dorrevia.near_me.ui.brand_profile.dto.VoucherListRequestDTO

class ShopDetailsRepositoryImpl : IShopDetailsRepository {

    /**
     * One proxy, created from the ShopDetailsTask interface, serves both repository calls.
     */
    private val task = NetworkTaskProxy.create(ShopDetailsTask::class.java)

    override suspend fun getShopDetails(
        brandId: String,
        locationInfo: LocationInfo
    ): CommonNetworkResultState<ShopDetailsResultDTO> = try {
        // The request carries the current user id, the brand id, and the location's latitude and
        // longitude as Coordinates.
        CommonNetworkResultState.Success(
            task.getShopDetails(
                ShopDetailsRequestDTO(
                    userId = getUserId(),
                    brandProfileId = brandId,
                    coordinates = Coordinates(
                        latitude = locationInfo.latitude,
                        longitude = locationInfo.longitude
                    )
                )
            )
        )
    } catch (exception: Exception) {
        CommonNetworkResultState.Failure(exception)
    }

    override suspend fun getShopDetailsVouchers(
        brandId: String,
        locationInfo: LocationInfo
    ): CommonNetworkResultState<List<Voucher>> = try {
        // A null vouchers field yields an empty list. Otherwise only vouchers passing canShow are
        // kept, then each is mapped with toVoucher; for example, five returned with two passing
        // gives two Vouchers.
        CommonNetworkResultState.Success(
            task.getShopDetailsVouchers(
                VoucherListRequestDTO(brandProfileId = brandId)
            ).vouchers?.filter { voucher -> voucher.canShow() }?.map { it.toVoucher() } ?: emptyList()
        )
    } catch (exception: Exception) {
        CommonNetworkResultState.Failure(exception)
    }
}
