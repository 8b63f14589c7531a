/*
 * Adapts the voucher data source to the repository contract. Any Exception from the remote call
 * becomes Failure; any other outcome becomes Success. getVoucherListing passes the page through
 * unchanged. getVoucherProduct converts the NearMeVoucherProduct to VoucherProductPagingData only
 * after a successful fetch. Nothing is cached between calls.
 */
package my.com.dorrevia.merchant.near_me.main.data.source.remote

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.near_me.main.data.VoucherProductPagingData
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

import javax.inject.Inject

class NearMeVoucherRepositoryImpl @Inject constructor(
    private val remoteDataSource: INearMeVoucherRemoteDataSource
)
    :INearMeProductRepository
{
    override suspend fun getVoucherListing(
        pageNumber: Int,
        pageSize: Int,
        bizCategory: List<String>
    ): CommonNetworkResultState<PagingData<VoucherItem>>
    {

        // Catching Exception also covers coroutine cancellation exceptions, which become Failure
        // here. Throwables that are not Exceptions are not caught.
        val response = try {
            val data = remoteDataSource.getVoucherListing(
                pageNumber = pageNumber,
                pageSize = pageSize,
                bizCategory = bizCategory
            )
            CommonNetworkResultState.Success(data)

        }catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }

        // Rebuilds the same state from the try result. The listing needs no mapping, so each
        // branch copies its value across.
        return when (response) {
            is CommonNetworkResultState.Success -> CommonNetworkResultState.Success(response.data)
            is CommonNetworkResultState.Failure -> CommonNetworkResultState.Failure(response.throwable)
        }
    }

    override suspend fun getVoucherProduct(
        pageNumber: Int,
        pageSize: Int,
        bizCategory: List<String>
    ): CommonNetworkResultState<VoucherProductPagingData<VoucherItem>> {

        val response = try {
            val data = remoteDataSource.getVoucherProduct(
                pageNumber = pageNumber,
                pageSize = pageSize,
                bizCategory = bizCategory
            )
            // Holds the raw NearMeVoucherProduct; the when below converts it.
            CommonNetworkResultState.Success(data)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }

        // toVoucherProductPagingData runs outside the try, so an exception thrown during mapping
        // propagates instead of becoming Failure.
        return when (response) {
            is CommonNetworkResultState.Success -> CommonNetworkResultState.Success(
                response.data.toVoucherProductPagingData()
            )
            is CommonNetworkResultState.Failure -> CommonNetworkResultState.Failure(response.throwable)
        }
    }
}
