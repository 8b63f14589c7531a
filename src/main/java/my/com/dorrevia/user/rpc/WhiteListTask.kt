/*
 * Declares two signed whitelist checks on an OpMpTask. Each takes its own request class and
 * returns its own response class.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface WhiteListTask : OpMpTask {

    /**
     * The two methods use different operation strings, so the method chosen decides which remote
     * check runs.
     */
    @OperationType(value = "com.torlador.user.whitelist.check")
    @SignCheck
    fun whitelistCheck(request: WhiteListCheckRequest): WhitelistCheckResponse

    @OperationType(value = "com.abl.wallet.module.whitelist.check")
    @SignCheck
    fun ablWhitelistCheck(request: AblWhiteListCheckRequest): AblWhitelistCheckResponse
}
