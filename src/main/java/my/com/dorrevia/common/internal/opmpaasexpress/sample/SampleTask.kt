/*
 * Declares two checkPhone overloads that share one operation name. One uses the OperationType and
 * SignCheck annotations and returns MpResult. The other is routed by OpMpRequestOperation with
 * REGISTER environment info and returns OpMpResult. The argument's request type decides which
 * overload is called.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.sample

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoType
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface SampleTask : RpcTask {

    @OperationType("com.abl.wallet.phoneCheck")
    @SignCheck
    fun checkPhone(request: SampleRequest): MpResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.phoneCheck", envInfo = EnvInfoType.REGISTER)
    fun checkPhone(request: CheckPhoneSampleRequest): OpMpResult

}
