/*
 * Turns OpMpListener callbacks into one block that receives a ResponseModel. On success it builds
 * a success model, lets a subclass fill it through onHandleResponse, then passes it to block. On
 * failure it wraps the exception instead. Start, finish and special-status events go to shared
 * handlers along with this listener.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.handleFinish
import my.com.dorrevia.common.internal.opmpaasexpress.handleSpecialStatus
import my.com.dorrevia.common.internal.opmpaasexpress.handleStart
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.model.ResponseModel

open class ResponseModelListener<R : OpMpResult>(val block: (ResponseModel) -> Unit) :
    OpMpListener<R> {

    override fun onSuccess(result: R) {
        val responseModel = ResponseModel().setSuccess()
        onHandleResponse(result, responseModel)
        block.invoke(responseModel)
    }

    /**
     * Runs before block sees the model, so a subclass can copy fields from result into it.
     */
    protected open fun onHandleResponse(result: R, responseModel: ResponseModel) {
        LogUtils.i("onHandleResponse")
    }

    override fun onFailure(cause: OpMpException) {
        block.invoke(ResponseModel(cause))
    }

    override fun onStart() {
        handleStart(this)
    }

    override fun onFinish() {
        handleFinish(this)
    }

    override fun onSpecialStatus(e: OpMpException) {
        handleSpecialStatus(this, e)
    }

}
