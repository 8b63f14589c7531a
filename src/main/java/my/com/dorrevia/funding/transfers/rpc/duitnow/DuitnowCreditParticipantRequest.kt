/*
 * Request for the bank list, which adds no fields to RpcRequest.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DuitnowCreditParticipantRequest : RpcRequest() {

}
