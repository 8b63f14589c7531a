package my.com.dorrevia.funding.reload.softpin.rpc

import my.com.dorrevia.common.component.IModel
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor

/**
 * The call is returned as an executor and is not run here, so the caller decides when it executes
 * and where its result goes.
 */
interface ISoftPinService : IModel {
    /**
     * 充值
     *
     * @param pinCode:
     * PIN 码
     * @param loginId:
     * 用户id
     * @param sessionId:
     * sessionId
     */
    fun reloadPin(
        pinCode: String,
        loginId: String,
        sessionId: String
    ): OpMpExecutor<MpRequestInfo, ReloadPinResult>
}
