/*
 * Request for the merchant query; it adds no fields to MpRequest.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class QueryMerchantRequest : MpRequest() {
}
