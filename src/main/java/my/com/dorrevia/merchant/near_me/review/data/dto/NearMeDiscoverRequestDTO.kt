/*
 * Carries the user id, page number, page size and paid-content flag for a paged discover request.
 */
package my.com.dorrevia.merchant.near_me.review.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class NearMeDiscoverRequestDTO(
    val userId: String,
    val pageNumber: Int,
    val pageSize: Int,
    val paidContentFlag: Boolean,
) : NetworkRestRequest()
