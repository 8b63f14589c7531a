/*
 * Reply to the bank-list request; participants is nullable, so callers must handle a missing list.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.transfer.model.Bank

class DuitnowCreditParticipantResponse : RpcResult() {

    //银行列表
    var participants: List<Bank>? = null

}
