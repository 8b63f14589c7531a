/*
 * Runs the three cashier RPC steps of a payment (main, pay and pay query) and picks a GN_TPA or a
 * general request variant from the CashierPaymentType. Each public proxyStart method builds a
 * request with a private builder and sends it through one shared proxy task. Callers pass the pay
 * step the CashierMainResult from main, and pass the query step the cashier order id. Most
 * builders attach a package builder that sets a verify processor or registers interceptors. Those
 * interceptors report results to TPAUserIdTracker or GNTPAUserIdTracker around the call.
 */
package my.com.dorrevia.payment.common.repository

import androidx.collection.ArrayMap

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcInterceptor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpccore.GnTpaCashierRiskVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.TpaCashierRiskVerifyProcessor
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.DataConversionUtils
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.tpa.spm.TPAUserIdTracker
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.gn.monitors.GNTPAUserIdTracker

/**
 * By default the service uses the shared UapWrapper instance and the IMemberInfoStorage from
 * Hummingbird; mock is only handed on to RpcTaskProxy.create.
 */
class TpaCashierService(
    private val uapWrapper: UapWrapper = UapWrapper.getInstance(),
    private val storage: IMemberInfoStorage = Hummingbird.provide(IMemberInfoStorage::class.java),
    mock: Mock? = null,
) {
    /**
     * Created once per service instance; every request built below is sent through this
     * CashierTask proxy.
     */
    private val task = RpcTaskProxy.create(CashierTask::class.java, mock)

    /**
     * The general main request has no package builder, so nothing is tracked; externalInfo is
     * built by a string template, e.g. acquirementId A1 gives {"bizNo":"A1"}.
     */
    private fun getCashierMain(extParams: ArrayMap<String, String>, orderResult: CashierCreateOrderResult): CashierMainRequest {
        return CashierMainRequest().apply {
            this.externalInfo = "{\"bizNo\":\"${orderResult.acquirementId}\"}"
            this.extParams = extParams
        }
    }

    /**
     * Builds a single-channel pay request: the main result's channel index is used both as
     * channelIndex and as the only entry of channelIndexes.
     */
    private fun getCashierPay(cashierMainResult: CashierMainResult): CashierPayRequest {
        return CashierPayRequest().apply {
            this.channelIndex = cashierMainResult.channelIndex.toValidString()
            this.channelIndexes = arrayListOf(cashierMainResult.channelIndex.toValidString())
            this.cashierOrderId = cashierMainResult.cashierOrderId
            // The request starts with the risk challenge marked unfinished; the interceptor below
            // reads this flag only after the call returns.
            this.finishedPaymentRiskChallenge = false
            val extParams = hashMapOf<String, String>()
            // The password step counts as passed, and its token and business number come from the
            // main result, each run through toValidString.
            extParams["pwd_verify_pass"] = "true"
            extParams["pwd_verify_token"] = cashierMainResult.tokenId.toValidString()
            extParams["business_no"] = cashierMainResult.businessNo.toValidString()
            // metaInfo is added only when the high-risk switch is on; it comes from
            // UapWrapper.getInstance(), not from the uapWrapper field, so an injected wrapper does
            // not change it.
            if (HighRiskTransactionAmcsCenter.isBScanCOpen()) {
                extParams["metaInfo"] = UapWrapper.getInstance().getEnvData(
                    ClientHelper.getClient().context,
                    4,
                    null
                )
            }
            this.extParams = extParams
            // The RPC layer calls this with the package for this request, so the unchecked cast to
            // the cashier pay types holds for this request only.
            this.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    // The package belongs to this request, so it carries the cashier pay types
                    @Suppress("UNCHECKED_CAST")
                    val pkg = rp as RpcPackage<CashierPayRequest, CashierRpcResult, CashierTask>
                    // Risk verification for the general pay request goes through
                    // TpaCashierRiskVerifyProcessor; the GN variant sets a different processor.
                    pkg.verifyProcessor = TpaCashierRiskVerifyProcessor()
                    // This interceptor is appended after any already registered.
                    pkg.interceptors.add(object : RpcInterceptor<CashierPayRequest, CashierRpcResult, CashierTask> {
                        override fun intercept(chain: RpcInterceptor.Chain<CashierPayRequest, CashierRpcResult, CashierTask>): CashierRpcResult {
                            val aw = chain.wrapper
                            val request = chain.wrapper.request
                            // The request reference is kept from before proceed, so a change to
                            // its flag made during the call is visible in the check that follows.
                            val wr = chain.proceed(aw)
                            // The comparison with true also covers a null flag, which is treated
                            // as not finished, so nothing is reported.
                            if (request.finishedPaymentRiskChallenge == true) {
                                TPAUserIdTracker.onRiskPayWithTokenAddRisk(wr.success)
                            }
                            return wr
                        }
                    })
                }
            }
        }
    }

    /**
     * The general query request carries only the cashier order id.
     */
    private fun getCashierPayQuery(cashierOrderId: String): CashierPayQueryRequest {
        return CashierPayQueryRequest().apply {
            this.cashierOrderId = cashierOrderId
            this.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    @Suppress("UNCHECKED_CAST")
                    val pkg = rp as RpcPackage<CashierPayQueryRequest, CashierRpcResult, CashierTask>
                    // Unlike the other builders, this interceptor is inserted at index 0 of the
                    // list instead of being appended.
                    pkg.interceptors.add(0, object : RpcInterceptor<CashierPayQueryRequest, CashierRpcResult, CashierTask> {
                        override fun intercept(chain: RpcInterceptor.Chain<CashierPayQueryRequest, CashierRpcResult, CashierTask>): CashierRpcResult {
                            val wr = chain.proceed(chain.wrapper)
                            // The query outcome is reported after every call, whatever the result.
                            TPAUserIdTracker.onQueryPayResult(wr.success)
                            return wr
                        }
                    })
                }
            }
        }
    }

    /**
     * Chooses the extend-info source by payment type. SUBSIDY depends on the subsidy switch, TPA
     * on the B-scan-C switch, and any other type, including GN_TPA, on the same switch but with
     * the GN tiering key. Each source also passes the cached member face status. For example, TPA
     * with the switch off returns an empty map.
     */
    private fun getExtendInfo(type: CashierPaymentType): ArrayMap<String, String> {
        val extParams = ArrayMap<String, String>()
        var amcs: String

        // The TPA and SUBSIDY branches use the same key and differ only in the switch they check.
        if (type == CashierPaymentType.SUBSIDY) {
            if (DrabelioAmcsCenter.isSubsidyOpen()) {
                amcs = "CASHIER_TPA_USER_TIERING"
                return uapWrapper!!.getExtendInfo(
                    ClientHelper.getClient().context,
                    amcs,
                    storage.getMemberCheckAbleFromCache().faceStatus
                )
            }
        } else if (type == CashierPaymentType.TPA) {
            if (DrabelioAmcsCenter.isBScanCOpen()) {
                amcs = "CASHIER_TPA_USER_TIERING"
                return uapWrapper!!.getExtendInfo(
                    ClientHelper.getClient().context,
                    amcs,
                    storage.getMemberCheckAbleFromCache().faceStatus
                )
            }
        } else if (DrabelioAmcsCenter.isBScanCOpen()) {
            amcs = "CASHIER_GN_USER_TIERING"
            return uapWrapper!!.getExtendInfo(
                ClientHelper.getClient().context,
                amcs,
                storage.getMemberCheckAbleFromCache().faceStatus
            )
        }

        // Reached only when the switch for the chosen branch is off; the caller then sends an
        // empty ext params map.
        return extParams
    }

    /**
     * Same externalInfo and ext params as the general main request, plus tracking.
     */
    private fun getGnCashierMain(extParams: ArrayMap<String, String>, orderResult: CashierCreateOrderResult): CashierMainRequest {
        return CashierMainRequest().apply {
            this.externalInfo = "{\"bizNo\":\"${orderResult.acquirementId}\"}"
            this.extParams = extParams
            this.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    @Suppress("UNCHECKED_CAST")
                    val pkg = rp as RpcPackage<CashierMainRequest, CashierRpcResult, CashierTask>
                    pkg.interceptors.add(object : RpcInterceptor<CashierMainRequest, CashierRpcResult, CashierTask> {
                        override fun intercept(chain: RpcInterceptor.Chain<CashierMainRequest, CashierRpcResult, CashierTask>): CashierRpcResult {
                            // The request event fires before proceed, so it is recorded for every
                            // attempt even if the call then fails.
                            GNTPAUserIdTracker.onCashierMainRequest()
                            return chain.proceed(chain.wrapper)
                        }
                    })
                }
            }
        }
    }

    /**
     * Builds the same fields as the general pay request but with GN risk verification and GN
     * tracking.
     */
    private fun getGnCashierPay(cashierMainResult: CashierMainResult): CashierPayRequest {
        return CashierPayRequest().apply {
            this.channelIndex = cashierMainResult.channelIndex.toValidString()
            this.channelIndexes = arrayListOf(cashierMainResult.channelIndex.toValidString())
            this.cashierOrderId = cashierMainResult.cashierOrderId
            this.finishedPaymentRiskChallenge = false
            val extParams = hashMapOf<String, String>()
            extParams["pwd_verify_pass"] = "true"
            extParams["pwd_verify_token"] = cashierMainResult.tokenId.toValidString()
            extParams["business_no"] = cashierMainResult.businessNo.toValidString()
            if (HighRiskTransactionAmcsCenter.isBScanCOpen()) {
                extParams["metaInfo"] = UapWrapper.getInstance().getEnvData(
                    ClientHelper.getClient().context,
                    4,
                    null
                )
            }
            this.extParams = extParams
            this.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    @Suppress("UNCHECKED_CAST")
                    val pkg = rp as RpcPackage<CashierPayRequest, CashierRpcResult, CashierTask>
                    pkg.verifyProcessor = GnTpaCashierRiskVerifyProcessor()
                    pkg.interceptors.add(object : RpcInterceptor<CashierPayRequest, CashierRpcResult, CashierTask> {
                        override fun intercept(chain: RpcInterceptor.Chain<CashierPayRequest, CashierRpcResult, CashierTask>): CashierRpcResult {
                            // The pay request is tracked before the call and, unlike the general
                            // variant, on every attempt.
                            GNTPAUserIdTracker.cashierPayRequest()
                            val aw = chain.wrapper
                            val request = chain.wrapper.request
                            val wr = chain.proceed(aw)
                            if (request.finishedPaymentRiskChallenge == true) {
                                // The response report includes the risk challenge view result, the
                                // error code and the errorSuggestion from errorActions; the safe
                                // call means a missing attributes object still yields a report.
                                GNTPAUserIdTracker.cashierPayResponse(
                                    wr.success, wr.attributes?.riskChallengeView?.result.toValidString(),
                                    wr.errorCode.toValidString(),
                                    DataConversionUtils.getString(wr.errorActions, "errorSuggestion")
                                )
                            }
                            return wr
                        }
                    })
                }
            }
        }
    }

    /**
     * The GN query appends its interceptor rather than inserting it first.
     */
    private fun getGnCashierPayQuery(cashierOrderId: String): CashierPayQueryRequest {
        return CashierPayQueryRequest().apply {
            this.cashierOrderId = cashierOrderId
            this.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    @Suppress("UNCHECKED_CAST")
                    val pkg = rp as RpcPackage<CashierPayQueryRequest, CashierRpcResult, CashierTask>
                    pkg.interceptors.add(object : RpcInterceptor<CashierPayQueryRequest, CashierRpcResult, CashierTask> {
                        override fun intercept(chain: RpcInterceptor.Chain<CashierPayQueryRequest, CashierRpcResult, CashierTask>): CashierRpcResult {
                            GNTPAUserIdTracker.cashierPayQueryRequest()
                            val wr = chain.proceed(chain.wrapper)
                            // The response is reported with wr.success and the whole result as
                            // JSON.
                            GNTPAUserIdTracker.cashierPayQueryResponse(wr.success, wr.toJson(), "", "")
                            return wr
                        }
                    })
                }
            }
        }
    }

    /**
     * Extend info is gathered for every type before dispatch, so GN_TPA gets the GN tiering key
     * from the else branch of getExtendInfo.
     */
    fun proxyStartCashierMain(type: CashierPaymentType, orderResult: CashierCreateOrderResult): CashierRpcResult {
        val extParams: ArrayMap<String, String> = getExtendInfo(type)
        // Only GN_TPA uses the GN builder; every other type uses the general main request.
        val request = if (type == CashierPaymentType.GN_TPA) getGnCashierMain(extParams, orderResult)
            else getCashierMain(extParams, orderResult)
        return task.cashierMain(request)
    }

    fun proxyStartCashierPay(type: CashierPaymentType, cashierMainResult: CashierMainResult): CashierRpcResult {
        // The same GN_TPA check as in the main step, so one payment keeps to one variant across
        // all its steps.
        val request = if (type == CashierPaymentType.GN_TPA) getGnCashierPay(cashierMainResult)
            else getCashierPay(cashierMainResult)
        return task.cashierPay(request)
    }

    fun proxyStartCashierQuery(type: CashierPaymentType, cashierOrderId: String): CashierRpcResult {
        // Like the other steps, the query picks the GN variant only for GN_TPA.
        val request = if (type == CashierPaymentType.GN_TPA) getGnCashierPayQuery(cashierOrderId)
            else getCashierPayQuery(cashierOrderId)
        return task.cashierPayQuery(request)
    }
}
