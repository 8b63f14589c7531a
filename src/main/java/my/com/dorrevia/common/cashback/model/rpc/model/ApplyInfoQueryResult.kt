/*
 * RPC result that carries a list of per-prize status entries and a nullable loyalty flag. Each
 * entry turns its applyStatus string into true, false or null through isApplyStatusSuccess.
 * getSuccessItemByType scans the list using that check. pollingCount is a local counter kept apart
 * from the payload.
 */
package my.com.dorrevia.common.cashback.model.rpc.model

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView
import java.io.Serializable

class ApplyInfoQueryResult : RpcResult() {

    class StatusAndAmoutListBean : Serializable {
        /**
         * {@link APPLY_STATUS_FAILED}
         * {@link APPLY_STATUS_SUCCESS}
         */
        var applyStatus: String? = null
        var amount: MoneyView? = null
        var redeemAwardValue: String? = null  //兑换奖励值
        var redeemSceneDesc: String? = null //兑换场景
        var prizeType: String? = null
        var unit: String? = null
        var multiplierValue: String? = null //倍数
        var multiplierIconUrl: String? = null // icon
        var multiplierBannerUrl: String? = null // banner

        /**
         * 只有 applyStatus 为 SUCCESS/FAILED 时有效
         * true：SUCCESS
         * false：FAILED
         * null：applyStatus 为其他值
         */
        fun isApplyStatusSuccess(): Boolean? {
            // Exact, case-sensitive match against the two constants, so "success" or a null
            // applyStatus yields null.
            if (applyStatus == APPLY_STATUS_SUCCESS) return true
            if (applyStatus == APPLY_STATUS_FAILED) return false
            return null
        }
    }

    /**
     * Marked as a JVM transient field, so serializers that honour that modifier skip it; every new
     * instance starts at 1.
     */
    @Transient
    var pollingCount = 1

    var statusAndAmoutList: ArrayList<StatusAndAmoutListBean>? = null
    var isLoyaltyUser: Boolean? = null

    /**
     * Returns the first entry in list order that is SUCCESS with an equal prizeType. Returns null
     * when the list is null or empty, or when no entry matches.
     */
    fun getSuccessItemByType(prizeType: String): StatusAndAmoutListBean? {
        statusAndAmoutList?.forEach {
            if (it.isApplyStatusSuccess() == true && it.prizeType == prizeType) {
                return it
            }
        }
        return null
    }
}

const val APPLY_STATUS_SUCCESS = "SUCCESS"
const val APPLY_STATUS_FAILED = "FAILED"
