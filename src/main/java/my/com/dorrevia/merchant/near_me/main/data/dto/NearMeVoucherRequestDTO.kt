/*
 * Holds the paging, user and business-category fields of a near-me voucher request, as a
 * NetworkRestRequest subclass.
 */
package my.com.dorrevia.merchant.near_me.main.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class NearMeVoucherRequestDTO(
    val requestId: String,
    val userId: String,
    val pageNumber: Int,
    val pageSize: Int,
    val bizCategory: List<String>,
) : NetworkRestRequest()
