/*
 * Declares model calls that reset or change security questions, each sending a request object and
 * passing a ResponseModel to a callback.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.rpc.ChangeQuestionRequest
import my.com.dorrevia.user.rpc.ResetQuestionRequest

interface IResetSqaModel {
    fun resetSqa(
        request: ResetQuestionRequest,
        block: (ResponseModel) -> Unit
    )

    fun changeSqa(
        request: ChangeQuestionRequest,
        block: (ResponseModel) -> Unit
    )
}
