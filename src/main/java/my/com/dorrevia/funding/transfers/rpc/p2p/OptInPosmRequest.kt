package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Opts the user in as a biz trader for the given industry and business type, with the mobile
 * number the POSM material is sent for.
 */
class OptInPosmRequest : RpcRequest() {
    var userId: String = ""
    var mobileNumber: String = ""
    var bizIndustry: String = ""
    var bizIndustryId: String = ""
    var bizType: String = ""
    var bizTypeId: String = ""
}
