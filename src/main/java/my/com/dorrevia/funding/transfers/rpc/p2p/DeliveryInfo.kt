package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

/**
 * Where a biz-trader order is shipped and billed, and whom to contact about it.
 */
class DeliveryInfo : Serializable {
    var deliveryAddress: Address? = null
    var billingAddress: Address? = null
    var contactInfo: ContactInfo? = null
}
