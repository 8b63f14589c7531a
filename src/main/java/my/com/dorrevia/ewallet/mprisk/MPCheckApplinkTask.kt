/*
 * Declares the applink check RPC: the OperationType value names the remote operation, which takes
 * an MPCheckApplinkRequest and returns an MPCheckApplinkResult.
 */
package my.com.dorrevia.ewallet.mprisk

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface MPCheckApplinkTask : OpMpTask {

    @OperationType(value = "ap.tngdwallet.biz.merchant.mp.open.applink.check")
    fun checkApplink(request:MPCheckApplinkRequest):MPCheckApplinkResult
}
