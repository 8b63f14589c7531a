/*
 * RPC request that selects asset groups by id, with a null list by default. The companion defines
 * four group ids and two sub-group ids.
 */
package my.com.dorrevia.funding.rpc.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class WalletBalanceCombineV2Request : RpcRequest() {

    var assetGroupIds:List<String>? = null

    companion object{
        const val ASSET_GROUP_ID_OTHERS = "OTHERS"
        const val ASSET_GROUP_ID_SPEND = "SPEND"
        const val ASSET_GROUP_ID_SAVE = "SAVE"
        const val ASSET_GROUP_ID_INVEST = "INVEST"


        /**
         * Sub-group ids, kept apart from the four top-level group ids above.
         */
        const val ASSET_SUB_GROUP_ID_EWALLET = "EWALLET"
        const val ASSET_SUB_GROUP_ID_MMF = "MMF"
    }
}
