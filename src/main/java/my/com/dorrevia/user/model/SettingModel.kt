/*
 * Sends two settings RPCs through RpcExpress: face auto-enrollment and face disabling. Each call
 * packs a request created by reflection together with its result and task classes. It then fills
 * the request fields, attaches the optional mock and enqueues a listener. Success and failure both
 * reach the caller's single block as a ResponseModel, which wraps either the result or the
 * RpcApiException. Start, finish and special-status events are only logged.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.user.contract.ISettingsModel
import my.com.dorrevia.user.rpc.DrabelioConnectAutoEnrollRequest
import my.com.dorrevia.user.rpc.DrabelioConnectAutoEnrollResult
import my.com.dorrevia.user.rpc.DrabelioConnectDisableRequest
import my.com.dorrevia.user.rpc.DrabelioConnectTask

/**
 * Model of Settings
 */
class SettingModel(
    private val mock: Mock? = null
) : ISettingsModel {

    /**
     * userId is written into the request's accountNo field, and all three strings are copied into
     * the request unchanged.
     */
    override fun autoEnroll(
        face2dStatus: String,
        userId: String,
        loginId: String,
        block: (ResponseModel) -> Unit
    ) {
        // newInstance builds the request through its no-arg constructor, so the fields are set
        // afterwards inside also, each through a cast of the package's request.
        RpcExpress.pack(RpcPackage(DrabelioConnectAutoEnrollRequest::class.java.newInstance(), DrabelioConnectAutoEnrollResult::class.java, DrabelioConnectTask::class.java).also {
            (it.request as DrabelioConnectAutoEnrollRequest).accountNo = userId
            (it.request as DrabelioConnectAutoEnrollRequest).loginId = loginId
            (it.request as DrabelioConnectAutoEnrollRequest).face2dStatus = face2dStatus
            // mock is null unless one was passed to the constructor, and it is handed to addMock
            // either way.
            it.addMock(mock)
        }).enqueue(object : RpcListener<DrabelioConnectAutoEnrollResult> {
            override fun onStart() {
                logStart(this)
            }

            override fun onFinish() {
                logFinish(this)
            }

            override fun onSuccess(result: DrabelioConnectAutoEnrollResult) {
                block(ResponseModel(result))
            }

            override fun onFailure(cause: RpcApiException) {
                block(ResponseModel(cause))
            }

            // This handler only logs and does not call block, so a caller waiting on block hears
            // nothing from a special status.
            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(this, e)
            }
        })
    }

    override fun disableFace(metaInfo: String?, block: (ResponseModel) -> Unit) {
        // The result type here is the plain RpcResult, which matches the listener below, and
        // metaInfo is set on the request even when it is null.
        RpcExpress.pack(RpcPackage(DrabelioConnectDisableRequest::class.java.newInstance(), RpcResult::class.java, DrabelioConnectTask::class.java).also {
            (it.request as DrabelioConnectDisableRequest).metaInfo = metaInfo
            it.addMock(mock)
        }).enqueue(object:RpcListener<RpcResult>{
            override fun onStart() {
                logStart(this)
            }

            override fun onFinish() {
                logFinish(this)
            }

            override fun onSpecialStatus(e: RpcApiException) {
               logSpecialStatus(this,e)
            }

            override fun onSuccess(result: RpcResult) {
                block(ResponseModel(result))
            }

            override fun onFailure(cause: RpcApiException) {
                block(ResponseModel(cause))
            }
        })
    }

}
