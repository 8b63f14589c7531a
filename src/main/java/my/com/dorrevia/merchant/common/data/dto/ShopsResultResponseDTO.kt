/*
 * Response envelope for the shop list request, carrying the shops payload in result, null when
 * absent.
 */
package my.com.dorrevia.merchant.common.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

import my.com.dorrevia.merchant.near_me.shops.data.dto.ShopsResponseDTO

data class ShopsResultResponseDTO (
    val result : ShopsResponseDTO? = null
) : NetworkRestResponse()
