/*
 * Holds a postal address as six nullable, mutable fields that start as null; it can be written
 * with Java serialization.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

data class Address (
    var city: String? = null,
    var country: String? = null,
    var state: String? = null,
    var postCode: String? = null,
    var street: String? = null,
    var address: String? = null
) : Serializable {}
