/*
 * Builds request DTOs for the review endpoints, sends them through a NearMeReviewTask proxy and
 * maps the responses into domain models. The discovery call adds the device location and mobile
 * env info to its request before sending. The merchant call flattens ShopExtraInfo into request
 * fields and passes a fixed filter list into the mapping. A missing result body yields an empty
 * model instead of null, and exceptions from the task are not caught here.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.remote

import com.alibaba.fastjson.JSONObject
import javax.inject.Inject
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoProvider
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.review.data.dto.NearMeDiscoverRequestDTO
import my.com.dorrevia.merchant.near_me.review.data.dto.NearMeMerchantReviewRequestDTO
import my.com.dorrevia.merchant.near_me.review.domain.MerchantReview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

class NearMeReviewRemoteDataSource @Inject constructor() : INearMeReviewRemoteDataSource {

    /**
     * One proxy is created when the data source is constructed and reused for every call.
     */
    private val task: NearMeReviewTask = NetworkTaskProxy.create(NearMeReviewTask::class.java)

    override suspend fun getDiscoverListing(
        pageSize: Int,
        page: Int,
        userId: String,
        paidContentFlag: Boolean,
        gpsData: GpsData
    ): PagingData<ReviewItem> {

        // Arguments are positional, so their order must match the DTO constructor: user id, page,
        // page size, paid-content flag.
        val requestDTO =
            NearMeDiscoverRequestDTO(
                userId,
                page,
                pageSize,
                paidContentFlag
            ).apply {
                // The cast expects extendInfo to be a fastjson JSONObject; any other type throws
                // ClassCastException out of this method.
                val extendInfo = EnvInfoProvider.getEnvInfo().toNetworkEnvInfo().extendInfo as JSONObject
                // Mobile info is built through the login storage provider, and only its
                // mobileEnvInfo part is kept.
                val mobileEnvInfo = with(NetworkTaskProxy) { provider(ILoginStorage::class.java).buildMobileInfo() }.mobileEnvInfo

                // The user's location travels in the extended env info of the request
                extendInfo["Latitude"] = gpsData.latitude.toString()
                extendInfo["Longitude"] = gpsData.longitude.toString()
                // copy replaces only extendInfo, keeping the rest of the mobile env info, and the
                // result becomes this request's envInfo.
                this.envInfo = mobileEnvInfo.copy(extendInfo = extendInfo)
            }

        // A missing result becomes an empty PagingData.
        return task.getDiscoverReviews(requestDTO).result?.toReviews() ?: PagingData()
    }

    override suspend fun getMerchantReviews(
        pageSize: Int,
        page: Int,
        userId: String,
        shopExtraInfo: ShopExtraInfo,
        selectedFilter: ReviewFilterTag
    ): MerchantReview {
        // Missing TPA data becomes empty strings for the sub-merchant and terminal ids, so neither
        // field is null; the filter is sent as its filterType.
        val requestDTO =
            NearMeMerchantReviewRequestDTO(
                userId,
                shopExtraInfo.merchantId,
                shopExtraInfo.outletId,
                page,
                pageSize,
                shopExtraInfo.partnerMerchantId,
                shopExtraInfo.partnerOutletId,
                shopExtraInfo.tpa?.subMerchantId ?: "",
                shopExtraInfo.tpa?.terminalId ?: "",
                selectedFilter.filterType
            )
        // The five filter groups are passed to the mapping; a null result gives a default
        // MerchantReview.
        return task.getMerchantReviews(requestDTO).result?.toMerchantReview(getFilterList()) ?: MerchantReview()
    }

    /**
     * Builds a new list on each call in fixed order: ALL, WITH_MEDIA, LATEST, HIGHEST_RATING,
     * LOWEST_RATING, the same order as the repository's filterList.
     */
    private fun getFilterList() = listOf(
        ShopReviewFilterGroup(ReviewFilterTag.ALL),
        ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA),
        ShopReviewFilterGroup(ReviewFilterTag.LATEST),
        ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
        ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING),
    )
}
