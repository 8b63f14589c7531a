/*
 * Declares the risk-init verify RPC that MPUapVerifyExecutor packages with RpcPackage; it takes an
 * MPVerifyRequest and returns an MPVerifyResult.
 */
package my.com.dorrevia.ewallet.mprisk

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface MPRiskTask : OpMpTask {

    @OperationType(value = "ap.tngdwallet.biz.basics.risk.init.mp.verify")
    fun mpinitVerify(request: MPVerifyRequest): MPVerifyResult
}
