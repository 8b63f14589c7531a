/*
 * Declares the suspending remote operations for nearby brands and vouchers: voucher and
 * nearby-brand lookup, checkout, order lookup, the user's own voucher list and detail, search, and
 * redemption. Every call returns a CommonNetworkResultState wrapping one response DTO, so callers
 * handle success and failure through that single type.
 */
package my.com.dorrevia.near_me.data.source.remote

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.MyVoucherResponseDTO
import my.com.dorrevia.near_me.data.dto.NearBrandResponseDTO
import my.com.dorrevia.near_me.data.dto.OrderQueryResponseDTO
import my.com.dorrevia.near_me.data.dto.SearchVoucherListRequest
import my.com.dorrevia.near_me.data.dto.SearchVoucherListResponse
import my.com.dorrevia.near_me.data.dto.UserVoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherCheckoutResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherRedeemResponseDTO

interface INearMeRemoteDataSource {
    suspend fun getVoucherDetail(
        voucherId:String,
        brandId:String,
        coordinates: Coordinates
    ): CommonNetworkResultState<VoucherDetailResponseDTO>
    /**
     * limitOne defaults to false here, and Kotlin does not let an override restate a default.
     * Every implementation therefore sees false whenever a caller leaves it out.
     */
    suspend fun getNearBrand(
        brandProfileId:String,
        coordinates:Coordinates,
        searchAfter:String,
        voucherId :String,
        limitOne:Boolean = false
    ): CommonNetworkResultState<NearBrandResponseDTO>

    /**
     * price and amount are typed as strings beside a separate currency, so this contract fixes no
     * numeric type or precision for money.
     */
    suspend fun checkoutVoucher(
        voucherId: String,
        num: Int,
        price: String,
        amount: String,
        currency: String
    ): CommonNetworkResultState<VoucherCheckoutResponseDTO>
    suspend fun orderQuery(
        voucherOrderId: String
    ): CommonNetworkResultState<OrderQueryResponseDTO>

    suspend fun getUserVoucherDetail(
        voucherId: String,
        vouchercodeId: String,
        coordinates: Coordinates
    ): CommonNetworkResultState<UserVoucherDetailResponseDTO>

    /**
     * Unlike the Coordinates used elsewhere, the position arrives as two strings with longitude
     * first. Arguments swapped at a call site still compile.
     */
    suspend fun redeemVoucher(
        voucherId: String,
        voucherCodeId: String,
        longitude: String,
        latitude: String
    ): CommonNetworkResultState<VoucherRedeemResponseDTO>

    /**
     * Paging is by page number and page size, unlike getNearBrand, which continues from a
     * searchAfter token.
     */
    suspend fun getUserVoucherList(
        status: String,
        pageNum: Int,
        pageSize: Int
    ): CommonNetworkResultState<MyVoucherResponseDTO>

    suspend fun getSearchVoucherList(searchVoucherListRequest: SearchVoucherListRequest): CommonNetworkResultState<SearchVoucherListResponse>
}
