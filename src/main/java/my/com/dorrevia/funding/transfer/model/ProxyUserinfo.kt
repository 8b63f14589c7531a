/*
 * Serializable holder for receiver account, name and bank, proxy type, value and account fields,
 * issuing country, an enquiry count and an exceeded-limit flag.
 */
package my.com.dorrevia.funding.transfer.model

import java.io.Serializable

class ProxyUserinfo : Serializable {
    var exceededLimit: Boolean = false
    var enquiryCount: Int = 0
    var receiverAccountNo: String? = null
    var receiverAccountName: String? = null
    var receiverBank: String? = null
    var proxyAccName: String? = null
    var regnId: String? = null
    var proxyType: String? = null
    var proxyValue: String? = null
    var proxyAccId: String? = null
    var proxyFinInstId: String? = null
    var creditorAccProprietary: String? = null
    var issuingCountry: String? = null
}
