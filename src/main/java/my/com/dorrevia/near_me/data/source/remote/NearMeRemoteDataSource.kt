/*
 * Turns each Near Me request into a call on a NetworkTaskProxy-made implementation of
 * NearMeSharedTask and wraps the outcome in CommonNetworkResultState: Success holding the
 * response, or Failure holding any Exception the call threw. Most methods first build the request
 * DTO from plain arguments, and some add values the caller never passes, such as the current user
 * id or device environment info. The only shared state is the single task object, so the methods
 * may be called in any order.
 */
package my.com.dorrevia.near_me.data.source.remote

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoProvider
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.utils.getUserId
import my.com.dorrevia.near_me.data.dto.Coordinates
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

/**
 * One task proxy is created per instance at construction, and every method below sends its request
 * through it.
 */
class NearMeRemoteDataSource : INearMeRemoteDataSource {
    /**
     * 远程服务请求
     */
    private val task: NearMeSharedTask = NetworkTaskProxy.create(NearMeSharedTask::class.java)
    override suspend fun getSearchVoucherList(searchVoucherListRequest: SearchVoucherListRequest): CommonNetworkResultState<SearchVoucherListResponse> {
        // Every method follows this pattern: any Exception from the task call is returned as
        // Failure and never rethrown, so callers must check the state type rather than catch.
        return try {
            val result = task.getSearchVoucherList(searchVoucherListRequest)
            CommonNetworkResultState.Success(result)
        } catch (exception: Exception) {
            CommonNetworkResultState.Failure(exception)
        }
    }

    override suspend fun getNearBrand(
        brandProfileId: String,
        coordinates: Coordinates,
        searchAfter: String,
        voucherId: String,
        limitOne: Boolean
    ): CommonNetworkResultState<NearBrandResponseDTO> {
        return try {
            // The DTO is built positionally, so this argument order (brand profile id,
            // coordinates, limitOne, searchAfter, user id, voucher id) must match the
            // NearBrandRequestDTO constructor rather than this method's parameter order; the user
            // id is read from getUserId() at call time, not supplied by the caller.
            val result = task.getNearBrandProfiles(
                NearBrandRequestDTO(
                    brandProfileId,
                    coordinates,
                    limitOne,
                    searchAfter,
                    getUserId(),
                    voucherId
                )
            )
            CommonNetworkResultState.Success(result)
        } catch (exception: Exception) {
            CommonNetworkResultState.Failure(exception)
        }
    }

    override suspend fun getUserVoucherList(
        status: String, pageNum: Int, pageSize: Int
    ): CommonNetworkResultState<MyVoucherResponseDTO> {
        return try {
            // Paging values pass through unchecked, so a zero or negative page number or page size
            // reaches the request as given.
            val result = task.getUserVoucherList(
                MyVoucherRequestDTO(
                    status, pageNum, pageSize
                )
            )
            CommonNetworkResultState.Success(result)
        } catch (exception: Exception) {
            CommonNetworkResultState.Failure(exception)
        }
    }

    override suspend fun getUserVoucherDetail(
        voucherId: String, vouchercodeId: String, coordinates: Coordinates
    ): CommonNetworkResultState<UserVoucherDetailResponseDTO> {
        return try {
            val result = task.getUserVoucherDetail(
                UserVoucherDetailRequestDTO(
                    voucherId, vouchercodeId, coordinates
                )
            )
            CommonNetworkResultState.Success(result)
        } catch (exception: Exception) {
            CommonNetworkResultState.Failure(exception)
        }
    }

    override suspend fun redeemVoucher(
        voucherId: String, voucherCodeId: String, longitude: String, latitude: String
    ): CommonNetworkResultState<VoucherRedeemResponseDTO> {
        return try {
            // Latitude goes first into Coordinates and longitude second, while this method takes
            // longitude before latitude, so callers must follow the method's order; both stay
            // strings with no parsing or range check.
            val result = task.redeemVoucher(
                VoucherRedeemRequestDTO(
                    voucherId, voucherCodeId, Coordinates(latitude, longitude)
                )
            )
            CommonNetworkResultState.Success(result)
        } catch (exception: Exception) {
            CommonNetworkResultState.Failure(exception)
        }
    }

    override suspend fun getVoucherDetail(
        voucherId: String,
        brandId: String,
        coordinates: Coordinates
    ): CommonNetworkResultState<VoucherDetailResponseDTO> {
        return try {
            val result = task.getVoucherDetail(
                VoucherDetailRequestDTO(
                    voucherId = voucherId, brandId = brandId, coordinates = coordinates
                )
            )
            CommonNetworkResultState.Success(result)
        } catch (exception: Exception) {
            CommonNetworkResultState.Failure(exception)
        }
    }

    override suspend fun checkoutVoucher(
        voucherId: String, num: Int, price: String, amount: String, currency: String
    ): CommonNetworkResultState<VoucherCheckoutResponseDTO> {
        return try {
            // num is sent as its decimal text, e.g. 2 becomes "2"; price and amount pass through
            // unformatted, and nothing here checks that amount equals price times num.
            val request = VoucherCheckoutRequestDTO(
                voucherId, num.toString(), price, amount, currency
            )
            // Environment info is fetched fresh for each checkout; if the conversion yields null,
            // the safe calls below skip every edit and the request is sent with a null envInfo.
            val networkMobileEnvInfo = EnvInfoProvider.getEnvInfo().toNetworkEnvInfo()
            networkMobileEnvInfo?.orderTerminalType = "APP"
            // extendInfo is replaced by its JSON text via GsonHelper, so the request carries it as
            // a string instead of an object; a null extendInfo stays null.
            networkMobileEnvInfo?.extendInfo =
                networkMobileEnvInfo?.extendInfo?.let { GsonHelper.toJson(it) }
            request.envInfo = networkMobileEnvInfo
            val result = task.checkoutVoucher(request)
            CommonNetworkResultState.Success(result)
        } catch (exception: Exception) {
            CommonNetworkResultState.Failure(exception)
        }
    }

    override suspend fun orderQuery(voucherOrderId: String): CommonNetworkResultState<OrderQueryResponseDTO> {
        return try {
            val request = OrderQueryRequestDTO(voucherOrderId)
            val result = task.orderQuery(request)
            CommonNetworkResultState.Success(result)
        } catch (exception: Exception) {
            CommonNetworkResultState.Failure(exception)
        }
    }
}
