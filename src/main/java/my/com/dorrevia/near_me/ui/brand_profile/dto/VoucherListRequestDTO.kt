/*
 * A network REST request carrying the brand profile id whose vouchers are listed.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class VoucherListRequestDTO(
    val brandProfileId: String
) : NetworkRestRequest()
