package my.com.dorrevia.near_me.ui.review.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

/**
 * Description 获取商户评论历史请求
 */
data class NearMeMerchantReviewRequestDTO(
    val brandProfileId: String,
    val pageNumber: Int,
    val pageSize: Int,
    val filterType: String = ""
) : NetworkRestRequest()
