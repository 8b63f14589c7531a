/*
 * Each method ties one request type to the remote operation named in its @OperationType, and every
 * method carries @SignCheck.
 */
package my.com.dorrevia.payment.common

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.payment.api.bean.GnRateResult
import my.com.dorrevia.payment.api.bean.GnRegionResult

/**
 * The Global Network operations; RpcExpress picks the method by the request's type.
 */
interface GnRpcTask : RpcTask {
    /**
     * Returns a plain RpcResult, so the caller learns only success or the error fields.
     */
    @OperationType(value = "ap.tngdwallet.gn.detect.push")
    @SignCheck
    fun gnDetectPush(request: GnDetectPushRequest): RpcResult

    /**
     * This and queryGnRegionList both return GnRegionResult; only the request type and operation
     * differ.
     */
    @OperationType(value = "ap.tngdwallet.ac.country.query")
    @SignCheck
    fun queryGnCountry(request: GnCountryRequest): GnRegionResult

    @OperationType(value = "ap.tngdwallet.gn.regionquery")
    @SignCheck
    fun queryGnRegionList(request: GnRegionRequest): GnRegionResult

    /**
     * This is the only result declared nullable, so callers must handle null.
     */
    @OperationType(value = "ap.tngdwallet.biz.apacquire.exchangeRate.inquiry")
    @SignCheck
    fun queryGnRate(request: GnRateRequest): GnRateResult?

    @OperationType(value = "sellania.mobileprod.uniresultpage.query")
    @SignCheck
    fun queryGnPayResult(request: GnUniResultPageQueryRequest): GnUniResultPageQueryResult
}
