/*
 * Carries a user's business industry and business type, each with a name and an id, as an
 * RpcRequest subclass.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class BizInfoRequest : RpcRequest() {
    /**
     * All five fields default to empty strings, so they are never null.
     */
    var userId: String = ""
    var bizIndustry: String = ""
    var bizIndustryId: String = ""
    var bizType: String = ""
    var bizTypeId: String = ""
    /**
     * Prints every field in single quotes, so an unset field shows as ''.
     */
    override fun toString(): String {
        return "BizInfoRequest(userId='$userId', bizIndustry='$bizIndustry', bizIndustryId='$bizIndustryId', bizType='$bizType', bizTypeId='$bizTypeId')"
    }
}
