/*
 * RPC result holding a nullable list of recent cards. Each card has an asset type, pay brand,
 * masked card number and channel index, all nullable strings.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult

class RecentCardListResult : RpcResult() {
    var recentCardList: List<RecentAssetCard>? = null

    class RecentAssetCard : Serializable {
        var assetType: String? = null
        var payBrand: String? = null
        var maskedCardNo: String? = null
        var channelIndexNo: String? = null
    }
}
