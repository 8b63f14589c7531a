/*
 * Extends the customer result with master-data lists for ID types and nationalities, plus consent
 * and verification fields held as strings.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.transportation.common.data.model.CustomerMasterData

class GetRfidCustomerResult: GetCustomerResult() {
    var idTypes: ArrayList<CustomerMasterData>? = null
    var nationalities: ArrayList<CustomerMasterData>? = null
    var tcConsent: String = "true"
    var tngMarketingConsent: String = "true"
    var ekycStatus: String = ""
    var emailVerified: String = ""
}
