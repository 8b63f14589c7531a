/*
 * RPC result carrying a nullable list of region entries. Each entry is a Serializable bean with
 * currency, display and status strings, plus an Int icon that defaults to 0 when unset.
 */
package my.com.dorrevia.payment.api.bean

import java.io.Serializable

import my.com.dorrevia.common.internal.rpccore.RpcResult

class GnRegionResult : RpcResult() {
    /**
     * List<GnRegionListBean>
     */
    var gnRegionList: List<GnRegionListBean>? = null

    class GnRegionListBean : Serializable {
        var currencyCode: String? = null
        var currencySymbol: String? = null
        var displayName: String? = null
        var iconPath: String? = null
        var icon: Int = 0
        var region: String? = null
        var status: String? = null
        var tag: String? = null
        var showType: String? = null

        /**
         * String fields are quoted and icon is printed last without quotes. A bean with only
         * region set to MY yields ...region='MY', status='null', tag='null', icon=0}.
         */
        override fun toString(): String {
            return "GnRegionListBean{" +
                    "currencyCode='" + currencyCode + '\'' +
                    ", currencySymbol='" + currencySymbol + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", iconPath='" + iconPath + '\'' +
                    ", region='" + region + '\'' +
                    ", status='" + status + '\'' +
                    ", tag='" + tag + '\'' +
                    ", icon=" + icon +
                    '}'
        }
    }
}
