/*
 * Implements the voucher purchase repository by forwarding each call to a remote data source, with
 * no caching or state of its own. Only the voucher search builds a request object; the other
 * methods pass their arguments straight through and return the remote result unchanged.
 */
package my.com.dorrevia.near_me.data.repository

import com.alibaba.fastjson.JSONArray
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.NearBrandResponseDTO
import my.com.dorrevia.near_me.data.dto.OrderQueryResponseDTO
import my.com.dorrevia.near_me.data.dto.SearchVoucherListRequest
import my.com.dorrevia.near_me.data.dto.SearchVoucherListResponse
import my.com.dorrevia.near_me.data.dto.VoucherCheckoutResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.source.remote.INearMeRemoteDataSource
import my.com.dorrevia.near_me.data.source.remote.NearMeRemoteDataSource

/**
 * Uses a new NearMeRemoteDataSource unless another INearMeRemoteDataSource is passed in.
 */
class VoucherPurchaseRepository(
    private val remoteDataSource: INearMeRemoteDataSource = NearMeRemoteDataSource()
) :
    IVoucherPurchaseRepository {

    /**
     * Price and amount stay strings, so nothing is parsed or validated here before the remote
     * call.
     */
    override suspend fun checkoutVoucher(
        voucherId: String,
        num: Int,
        price: String,
        amount: String,
        currency: String
    ): CommonNetworkResultState<VoucherCheckoutResponseDTO> =
        remoteDataSource.checkoutVoucher(
            voucherId,
            num,
            price,
            amount,
            currency
        )

    /**
     * searchAfter, voucherId and limitOne take their defaults from the interface, because an
     * override cannot restate them.
     */
    override suspend fun getNearBrand(
        brandProfileId: String,
        coordinates: Coordinates,
        searchAfter: String,
        voucherId: String,
        limitOne: Boolean
    ): CommonNetworkResultState<NearBrandResponseDTO> = remoteDataSource.getNearBrand(
        brandProfileId,
        coordinates,
        searchAfter,
        voucherId,
        limitOne
    )


    /**
     * The other request fields are fixed to empty strings and null, and the exclusion IDs are
     * wrapped in a fastjson JSONArray, so an empty list is sent as an empty array.
     */
    override suspend fun getSearchVoucherList(
        coordinates: Coordinates,
        excludesList: List<String>
    ): CommonNetworkResultState<SearchVoucherListResponse> =
        remoteDataSource.getSearchVoucherList(
            SearchVoucherListRequest("", coordinates, null, "", JSONArray(excludesList))
        )


    override suspend fun getVoucherDetail(
        voucherId: String,
        brandId: String,
        coordinates: Coordinates
    ): CommonNetworkResultState<VoucherDetailResponseDTO> =
        remoteDataSource.getVoucherDetail(voucherId, brandId, coordinates)


    /**
     * Returns the remote result for the given order ID as is.
     */
    override suspend fun orderQuery(voucherOrderId: String): CommonNetworkResultState<OrderQueryResponseDTO> =
        remoteDataSource.orderQuery(voucherOrderId)
}
