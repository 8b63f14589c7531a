/*
 * Request carrying one voucher order id, sent to query that order's details.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
class OrderQueryRequestDTO(
    val voucherOrderId: String
) : NetworkRestRequest()
