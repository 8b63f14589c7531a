/*
 * Sends voucher queries through a NearMeVoucherRemoteTask proxy that is created once per instance.
 * Both methods build the same request: a fresh random request id, the current user id, the paging
 * arguments, the category filter, and environment info set after construction. Both then call
 * getMainVouchers and map its result to a domain type. When result is null, they return an empty
 * default instead.
 */
package my.com.dorrevia.merchant.near_me.main.data.source.remote

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoProvider
import my.com.dorrevia.merchant.common.util.getUserId
import my.com.dorrevia.merchant.near_me.main.data.dto.NearMeVoucherRequestDTO
import my.com.dorrevia.merchant.near_me.main.domain.NearMeVoucherProduct
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

import java.util.UUID

import javax.inject.Inject

class NearMeVoucherRemoteDataSource @Inject constructor() : INearMeVoucherRemoteDataSource {
    private val task = NetworkTaskProxy.create(NearMeVoucherRemoteTask::class.java)

    override suspend fun getVoucherListing(
        pageNumber: Int,
        pageSize: Int,
        bizCategory: List<String>
    ): PagingData<VoucherItem> {
        // A new UUID is made on each call, so repeating the same page still sends a different
        // request id.
        val requestId: String = UUID.randomUUID().toString()
        val userId: String = getUserId()
        val dto = NearMeVoucherRequestDTO(
            requestId = requestId,
            userId = userId,
            pageNumber = pageNumber,
            pageSize = pageSize,
            bizCategory = bizCategory
        )
        // envInfo is not a constructor argument, so it is assigned here, before the request is
        // sent.
        dto.envInfo = EnvInfoProvider.getEnvInfo().toNetworkEnvInfo()
        // A null result gives an empty PagingData. Exceptions from the call are not caught here;
        // the repository turns them into Failure.
        return task.getMainVouchers(dto).result?.toNearMeProduct() ?: PagingData()
    }

    override suspend fun getVoucherProduct(pageNumber: Int, pageSize: Int, bizCategory: List<String>): NearMeVoucherProduct {
        val requestId: String = UUID.randomUUID().toString()
        val userId: String = getUserId()
        val dto = NearMeVoucherRequestDTO(
            requestId = requestId,
            userId = userId,
            pageNumber = pageNumber,
            pageSize = pageSize,
            bizCategory = bizCategory
        )
        dto.envInfo = EnvInfoProvider.getEnvInfo().toNetworkEnvInfo()
        // A null result gives a default NearMeVoucherProduct instead of null.
        return task.getMainVouchers(dto).result?.toNearMeProduct() ?: NearMeVoucherProduct()
    }

}
