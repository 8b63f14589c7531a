package my.com.dorrevia.near_me.data.repository

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.MyVoucherResponseDTO
import my.com.dorrevia.near_me.data.dto.NearBrandResponseDTO
import my.com.dorrevia.near_me.data.dto.UserVoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherRedeemResponseDTO

/**
 * Repository contract for the user's own vouchers. getNearBrand repeats the purchase-side
 * signature and defaults, so both flows can query brands the same way.
 */
interface IVoucherRedeemRepository {
    /**
     * 分页查询我的代金券列表。
     *
     * 用途：根据 `status`（状态）筛选并获取我的代金券列表，支持分页。
     *
     * @param status 代金券状态。
     * @return [CommonNetworkResultState]
     */
    suspend fun getUserVoucherList(
        status: String,
        pageNum: Int,
        pageSize: Int
    ): CommonNetworkResultState<MyVoucherResponseDTO>

    /**
     * 获取附近商家信息。
     *
     * @param brandProfileId 商家 ID。
     * @param coordinates 用户所在位置的经纬度坐标。
     * @param searchAfter 用于分页，表示从哪里开始继续查询。
     * @param voucherId 关联的代金券 ID。
     * @param limitOne 是否只查询一个商家。
     * @return [CommonNetworkResultState]
     */
    suspend fun getNearBrand(
        brandProfileId: String,
        coordinates: Coordinates,
        searchAfter: String = "",
        voucherId: String = "",
        limitOne: Boolean = false
        ): CommonNetworkResultState<NearBrandResponseDTO>

    /**
     * 获取单个代金券的详细信息。
     *
     * @param voucherId 代金券 ID。
     * @param vouchercodeId 代金券码 ID。
     * @param coordinates 经纬度坐标。
     * @return [CommonNetworkResultState]
     */
    suspend fun getUserVoucherDetail(
        voucherId: String,
        vouchercodeId: String,
        coordinates: Coordinates
    ): CommonNetworkResultState<UserVoucherDetailResponseDTO>

    /**
     * 使用代金券。
     *
     * @param voucherId 代金券ID。
     * @param voucherCodeId 用户拥有的代金券码ID。
     * @param longitude 经度。
     * @param latitude 纬度。
     * @return [CommonNetworkResultState]
     */
    suspend fun redeemVoucher(
        voucherId: String,
        voucherCodeId: String,
        longitude: String,
        latitude: String
    ): CommonNetworkResultState<VoucherRedeemResponseDTO>
}
