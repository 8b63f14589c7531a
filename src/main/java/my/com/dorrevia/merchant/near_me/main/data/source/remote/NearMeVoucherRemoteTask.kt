/*
 * Declares a POST to near-me/product/query/main that sends the DTO as the request body and returns
 * the response DTO. NetworkTaskProxy.create turns this interface into a callable instance. The
 * function is declared without suspend.
 */
package my.com.dorrevia.merchant.near_me.main.data.source.remote

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask

import my.com.dorrevia.merchant.near_me.main.data.dto.NearMeVoucherRequestDTO
import my.com.dorrevia.merchant.near_me.main.data.dto.NearMeVoucherResultResponseDTO

interface NearMeVoucherRemoteTask: NetworkTask {
    @RestPost(subUrl = "near-me/product/query/main")
    fun getMainVouchers(@RequestBody request: NearMeVoucherRequestDTO): NearMeVoucherResultResponseDTO
}
