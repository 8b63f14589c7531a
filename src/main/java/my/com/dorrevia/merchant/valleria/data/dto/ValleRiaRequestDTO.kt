package my.com.dorrevia.merchant.valleria.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import my.com.dorrevia.common.pagination.Pagination

/**
 *@description 待评价列表请求
 *
 */
data class ValleRiaRequestDTO (
    val userId: String,
    val pagination: Pagination,
) : NetworkRestRequest()
