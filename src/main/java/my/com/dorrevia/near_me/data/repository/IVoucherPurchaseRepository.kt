package my.com.dorrevia.near_me.data.repository

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.NearBrandResponseDTO
import my.com.dorrevia.near_me.data.dto.OrderQueryResponseDTO
import my.com.dorrevia.near_me.data.dto.SearchVoucherListResponse
import my.com.dorrevia.near_me.data.dto.VoucherCheckoutResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherDetailResponseDTO

/**
 * Repository contract for browsing and buying vouchers. Every call is suspending and returns a
 * CommonNetworkResultState rather than throwing, so callers branch on the state instead of
 * catching errors.
 */
interface IVoucherPurchaseRepository {

    /**
     * 获取附近商家（Brand）信息。
     *
     * @param brandProfileId 商家ID
     * @param coordinates    经纬度坐标
     * @param searchAfter    分页游标
     * @param voucherId      关联的代金券ID
     * @param limitOne       是否只查询一个商家
     */
    suspend fun getNearBrand(
        brandProfileId: String,
        coordinates: Coordinates,
        searchAfter: String = "",
        voucherId: String = "",
        limitOne: Boolean = false
    ): CommonNetworkResultState<NearBrandResponseDTO>

    /**
     * 获取代金券搜索列表。
     *
     * @param coordinates   经纬度坐标
     * @param excludesList  需要排除的代金券ID列表
     */
    suspend fun getSearchVoucherList(
        coordinates: Coordinates,
        excludesList: List<String>
    ): CommonNetworkResultState<SearchVoucherListResponse>

    /**
     * 获取代金券详情。
     *
     * @param voucherId 代金券 ID
     * @param brandId 商家 ID
     * @param coordinates 用户坐标
     */
    suspend fun getVoucherDetail(
        voucherId: String,
        brandId: String,
        coordinates: Coordinates
    ): CommonNetworkResultState<VoucherDetailResponseDTO>

    /**
     * 提交购买代金券请求。
     *
     * @return 下单结果的 DTO 模型。
     */
    suspend fun checkoutVoucher(
        voucherId: String,
        num: Int,
        price: String,
        amount: String,
        currency: String
    ): CommonNetworkResultState<VoucherCheckoutResponseDTO>

    /**
     * 订单查询接口，根据订单 ID 查询订单详情。
     *
     * @param voucherOrderId 要查询的订单 ID。
     * @return 订单查询结果
     */
    suspend fun orderQuery(voucherOrderId: String): CommonNetworkResultState<OrderQueryResponseDTO>
}
