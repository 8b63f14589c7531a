/*
 * Adds no members, so it sends the fields of TngAuthRequest and reuses its toString unchanged.
 */
package my.com.dorrevia.ewallet.alipay.authentication.request

class TngApplyAuthRequest : TngAuthRequest()
