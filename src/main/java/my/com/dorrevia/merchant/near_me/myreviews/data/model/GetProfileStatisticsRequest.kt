/*
 * Request extending NetworkRestRequest that carries the user id, email, mobile number and country
 * code, each defaulting to an empty string.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.model

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class GetProfileStatisticsRequest(
    val userId: String = "",
    val email: String = "",
    val mobileNumber: String = "",
    val countryCode: String = "",
) : NetworkRestRequest()
