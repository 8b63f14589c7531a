/*
 * Declares the Near Me server endpoints as a NetworkTask interface: each method is bound by
 * @RestPost to one nm/v1 path and sends its single @RequestBody argument as the POST body, with
 * the return type naming what the response is read into. NearMeRemoteDataSource gets an
 * implementation through NetworkTaskProxy, calls these methods and turns any thrown exception into
 * a Failure state. The methods are plain, non-suspend functions with non-null return types.
 */
package my.com.dorrevia.near_me.data.source.remote

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.near_me.data.dto.MyVoucherRequestDTO
import my.com.dorrevia.near_me.data.dto.MyVoucherResponseDTO
import my.com.dorrevia.near_me.data.dto.NearBrandRequestDTO
import my.com.dorrevia.near_me.data.dto.NearBrandResponseDTO
import my.com.dorrevia.near_me.data.dto.OrderQueryRequestDTO
import my.com.dorrevia.near_me.data.dto.OrderQueryResponseDTO
import my.com.dorrevia.near_me.data.dto.SearchVoucherListRequest
import my.com.dorrevia.near_me.data.dto.SearchVoucherListResponse
import my.com.dorrevia.near_me.data.dto.UserVoucherDetailRequestDTO
import my.com.dorrevia.near_me.data.dto.UserVoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherCheckoutRequestDTO
import my.com.dorrevia.near_me.data.dto.VoucherCheckoutResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherDetailRequestDTO
import my.com.dorrevia.near_me.data.dto.VoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherRedeemRequestDTO
import my.com.dorrevia.near_me.data.dto.VoucherRedeemResponseDTO

interface NearMeSharedTask : NetworkTask {

    /**
     * 获取全部优惠券列表
     */
    @RestPost(
        subUrl = "/nm/v1/search/voucherList"
    )
    fun getSearchVoucherList(@RequestBody searchVoucherListRequest: SearchVoucherListRequest): SearchVoucherListResponse

    /**
     * 获取附近品牌列表
     */
    @RestPost(
        subUrl = "/nm/v1/search/nearBrandProfiles"
    )
    fun getNearBrandProfiles(@RequestBody request: NearBrandRequestDTO): NearBrandResponseDTO

    /**
     * 我的券列表
     */
    @RestPost(
        subUrl = "/nm/v1/voucher/user-voucher/list"
    )
    fun getUserVoucherList(@RequestBody request: MyVoucherRequestDTO): MyVoucherResponseDTO

    /**
     * 我的券详情
     */
    @RestPost(
        subUrl = "/nm/v1/voucher/user-voucher/detail"
    )
    fun getUserVoucherDetail(@RequestBody request: UserVoucherDetailRequestDTO): UserVoucherDetailResponseDTO

    /**
     * 券核销
     */
    @RestPost(
        subUrl = "/nm/v1/voucher/redeem"
    )
    fun redeemVoucher(@RequestBody request: VoucherRedeemRequestDTO): VoucherRedeemResponseDTO

    /**
     * 券详情
     */
    @RestPost(
        subUrl = "/nm/v1/voucher/detail"
    )
    fun getVoucherDetail(@RequestBody request: VoucherDetailRequestDTO): VoucherDetailResponseDTO

    /**
     * 券下单
     */
    @RestPost(
        subUrl = "nm/v1/voucher/checkout"
    )
    /**
     * Besides the voucher, quantity, price, amount and currency fields, this body also carries
     * envInfo, which the data source fills with device environment info before calling.
     */
    fun checkoutVoucher(@RequestBody request: VoucherCheckoutRequestDTO): VoucherCheckoutResponseDTO

    /**
     * 订单查询
     */
    @RestPost(
        subUrl = "/nm/v1/voucher/order/query"
    )
    /**
     * The data source wraps a bare voucher order id into this request DTO before calling.
     */
    fun orderQuery(@RequestBody request: OrderQueryRequestDTO): OrderQueryResponseDTO
}
