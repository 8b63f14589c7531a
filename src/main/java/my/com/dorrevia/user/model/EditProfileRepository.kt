/*
 * Sends profile editing requests to remote services. Avatar refresh goes through NameEnquiryModel
 * and reduces a failure to a status and a message. Three requests are packed by OpMpPackage with
 * EditProfileTask, given the optional mock and enqueued with a listener. The profile update is
 * packed with UpdateInfoTask and executed directly on the IO dispatcher inside a suspend function.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.customer.NameEnquiryModel
import my.com.dorrevia.common.customer.NameEnquiryResult
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.model.editprofile.EditProfileTask
import my.com.dorrevia.user.model.editprofile.QueryAdditionalInfoRequest
import my.com.dorrevia.user.model.editprofile.QueryAdditionalInfoResult
import my.com.dorrevia.user.model.editprofile.QueryProfileRequest
import my.com.dorrevia.user.model.editprofile.QueryProfileResult
import my.com.dorrevia.user.model.editprofile.UpdateAdditionalInfoRequest
import my.com.dorrevia.user.model.editprofile.UpdateAdditionalInfoResult
import my.com.dorrevia.user.model.editprofile.UpdateProfileRequest
import my.com.dorrevia.user.rpc.UpdateInfoTask
import my.com.dorrevia.user.rpc.UpdateProfileResultV3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditProfileRepository(
    private val model: NameEnquiryModel = NameEnquiryModel(),
    private val mock: Mock? = null) {

    /**
     * Passes false as the third enquiry argument; on failure the error callback gets the raw
     * status and the message run through toValidString.
     */
    fun refreshAvatar(loginId: String, sessionId: String, success: (NameEnquiryResult) -> Unit, error: (String?, String) -> Unit) {
        model.nameEnquiry(sessionId, loginId, false, success) {
            error(it.status, toValidString(it.message))
        }
    }

    fun queryAdditionalInfo(request: QueryAdditionalInfoRequest, listener: OpMpListener<QueryAdditionalInfoResult>) {
        // If getPack returns null or the pack has no executor, nothing is enqueued and the
        // listener is never called.
        OpMpPackage.getPack<QueryAdditionalInfoResult>(request, EditProfileTask::class.java)?.let {
            it.addMock(mock)
            it.executor?.enqueue(listener)
        }
    }

    fun updateAdditionalInfo(request: UpdateAdditionalInfoRequest, listener: OpMpListener<UpdateAdditionalInfoResult>) {
        OpMpPackage.getPack<UpdateAdditionalInfoResult>(request, EditProfileTask::class.java)?.let {
            it.addMock(mock)
            it.executor?.enqueue(listener)
        }
    }

    fun queryProfile(request: QueryProfileRequest, listener: OpMpListener<QueryProfileResult>){
        OpMpPackage.getPack<QueryProfileResult>(request, EditProfileTask::class.java)?.let {
            it.addMock(mock)
            it.executor?.enqueue(listener)
        }
    }

    suspend fun updateProfileV3(request: UpdateProfileRequest): UpdateProfileResultV3 {
        /**
         * use a proper dispatcher to implement network task
         */
        return  withContext(Dispatchers.IO) {
            val pack = OpMpPackage.getPack<UpdateProfileResultV3>(request, UpdateInfoTask::class.java)
            // addMock returns the pack, so execute's result becomes the return value; a null pack
            // throws NullPointerException here instead of being skipped as in the callback
            // methods.
            pack!!.addMock(mock).executor.execute()
        }
    }
}
