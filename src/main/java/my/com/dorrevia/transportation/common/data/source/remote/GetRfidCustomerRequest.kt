/*
 * Extends the customer request with a flag sent as text, defaulting to "0".
 */
package my.com.dorrevia.transportation.common.data.source.remote

class GetRfidCustomerRequest: GetCustomerRequest() {
    var fetchMasterCustomer: String = "0"
}
