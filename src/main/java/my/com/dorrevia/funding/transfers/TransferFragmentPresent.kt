/*
 * Asks the member API for eKYC status and routes the outcome to the attached view: completed
 * members to onMemberCheck, others to onRefresh, errors to onResult.
 */
package my.com.dorrevia.funding.transfers

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.user.rpc.fetchEkycCallbackWithCacheDefaults

class TransferFragmentPresent(
    private val api: IMemberInfoApi = Hummingbird.provide(IMemberInfoApi::class.java)
) {

    /**
     * Results that arrive while this is null are silently dropped.
     */
    var view: TransferReceiveCallback? = null

    fun requestEkycStatus() {
        api.fetchEkycCallbackWithCacheDefaults(
            { memberAble ->
                if (memberAble.isEkycCompleted()) {
                    view?.onMemberCheck(memberAble)
                } else {
                    view?.onRefresh()
                }
            },
            { code, message ->
                view?.onResult(code.orEmpty(), message)
            }
        )
    }
}
