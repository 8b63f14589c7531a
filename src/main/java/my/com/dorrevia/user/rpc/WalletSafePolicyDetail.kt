/*
 * Details of one wallet-safe policy: provider, product, dates, renewal and retry settings. The
 * dates are strings, and every field is nullable, so each flag and count must be null-checked
 * before use.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class WalletSafePolicyDetail : Serializable {
  var userId: String? = null
  var autoPaymentEnabled: Boolean? = null
  var bizProductCode: String? = null
  var bizServiceProviderCode: String? = null
  var effectiveDate: String? = null
  var expiryDate: String? = null
  var policyExpired: Boolean? = null
  var productType: String? = null
  var retryFrequency: Int? = null
  var subsequentWaitTime: Int? = null
  var pendingPolicy: Boolean? = null
  var renewable: Boolean? = null
  var policyNo: String? = null
}
