/*
 * Runs edit-profile operations by building requests from a local UserInfoStorage and a caller's
 * JSON, sending them through EditProfileRepository, and writing results back to storage before
 * handing them to the caller. Session, login and account ids are read from storage, and the
 * security id is added only when DrabelioAmcsCenter.isEditProfileOpen() is true. A profile update
 * finishes in two steps: onUpdateProfileSuccess saves the sent values, then refreshAvatar reloads
 * the avatar and builds the response. Most callbacks report failure as a status and a message;
 * updateAdditionalInfo instead sends success and failure through one callback.
 */
package my.com.dorrevia.user.presenter

import my.com.dorrevia.member.getMobileInfo
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.model.EditProfileRepository
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.model.editprofile.ProfileEdit
import my.com.dorrevia.user.model.editprofile.QueryAdditionalInfoRequest
import my.com.dorrevia.user.model.editprofile.QueryAdditionalInfoResponse
import my.com.dorrevia.user.model.editprofile.QueryAdditionalInfoResult
import my.com.dorrevia.user.model.editprofile.QueryProfileRequest
import my.com.dorrevia.user.model.editprofile.QueryProfileResponse
import my.com.dorrevia.user.model.editprofile.QueryProfileResult
import my.com.dorrevia.user.model.editprofile.UpdateAdditionalInfoRequest
import my.com.dorrevia.user.model.editprofile.UpdateAdditionalInfoResponse
import my.com.dorrevia.user.model.editprofile.UpdateAdditionalInfoResult
import my.com.dorrevia.user.model.editprofile.UpdateProfileRequest
import my.com.dorrevia.user.model.editprofile.UpdateProfileResponse
import my.com.dorrevia.user.rpc.UpdateProfileResultV3

/**
 * Both dependencies default to new instances, so a caller or test can pass its own storage and
 * repository.
 */
@StabilityInferred(parameters = 0)
class EditProfilePresenter(
    /**
     * 个人信息
     */
    private val storage: UserInfoStorage = UserInfoStorage(),
    /**
     * 可修改信息的repository
     */
    private val repository: EditProfileRepository = EditProfileRepository()
) {
    /**
     * Only onUpdateProfileSuccess calls this. Storage is updated before the CleverTap upload is
     * triggered.
     */
    private fun saveProfile(request: UpdateProfileRequest) {
        storage.updateProfile(request)

        CleverTapTracker.uploadUserInfo()
    }

    /**
     * Merges the result into storage first and then reads the fields back from storage, so the
     * returned ProfileEdit reflects the updated store; walletLimit is the only field read straight
     * from the result.
     */
    private fun getProfileEdit(result: QueryProfileResult): ProfileEdit {
        storage.updateProfileInfo(result)
        val personalInfo = storage.getPersonalInfo()
        val mobileInfo = storage.getMobileInfo()
        val profileEdit = ProfileEdit()
        profileEdit.setPersonalInfo(personalInfo)
        profileEdit.setMobileInfo(mobileInfo)
        //登录号码
        profileEdit.accountId = storage.getAccountId()
        profileEdit.sessionId = storage.getSessionId()
        profileEdit.avatarImage = storage.avatarImage
        profileEdit.avatarOssObjectPath = storage.avatarOssObjectPath
        profileEdit.subscribedNews = storage.subscribedNews
        profileEdit.marketingConsent = storage.marketingConsent

        profileEdit.tngPlusConsent = storage.tngPlusConsent
        //kyc限额
        profileEdit.walletLimit = result.maxBalance.toString()
        return profileEdit
    }

    /**
     * Copies the H5 fields by name onto the request; fastjson's getString returns null for a
     * missing key, so any field the page leaves out stays null.
     */
    fun getUpdateProfileRequest(h5Param: JSONObject): UpdateProfileRequest {
        val request = UpdateProfileRequest()
        request.loginId = storage.getLoginId()
        request.sessionId = storage.getSessionId()
        request.email = h5Param.getString("email")
        request.avatar_image = h5Param.getString("avatarImage")
        request.pdpaConsent = h5Param.getString("pdpaConsent")
        request.subscribedNews = h5Param.getString("subscribedNews")
        request.marketingConsent = h5Param.getString("marketingConsent")
        request.occupationType = h5Param.getString("occupationType")
        request.natureOfBusiness = h5Param.getString("natureOfBusiness")
        request.marketingBlacklist = h5Param.getString("marketingBlacklist")
        request.tngPlusConsent = h5Param.getString("tngPlusConsent")
        val showLoading = h5Param.getBoolean("display")
        request.display = showLoading
        // The security id is sent only when the Drabelio edit-profile switch is on.
        if (DrabelioAmcsCenter.isEditProfileOpen()) {
            //使用zoloz时传biz_security_id
            request.bizSecurityId = storage.getSecurityId()
        }
        LogUtils.d("UpdateProfileRequest = $request")
        return request
    }

    /**
     * Saves the submitted values to storage before asking for the new avatar; success and error
     * are invoked only from refreshAvatar's callbacks, so the caller hears back once the avatar
     * refresh finishes.
     */
    fun onUpdateProfileSuccess(
        request: UpdateProfileRequest,
        emailVerificationSent: Boolean?,
        success: (UpdateProfileResponse) -> Unit,
        error: (status: String, exceptionMessage: String) -> Unit
    ) {
        // 更新成功之后
        saveProfile(request)
        //刷新头像
        refreshAvatar(request, emailVerificationSent, success, error)
    }

    @VisibleForTesting
    fun refreshAvatar(
        request: UpdateProfileRequest,
        emailVerificationSent: Boolean?,
        success: (UpdateProfileResponse) -> Unit,
        error: (status: String, exceptionMessage: String) -> Unit
    ) {
        // The ids come from the request rather than from storage, so the avatar refresh uses the
        // same login and session as the update that was sent.
        val loginId = toValidString(request.loginId)
        val sessionId = toValidString(request.sessionId)

        repository.refreshAvatar(
            toValidString(loginId), sessionId,
            {
                // The new avatar is saved to storage before the response is built, so anything
                // reading storage from the success callback sees it.
                val avatarImage = toValidString(it.avatar_image)
                val objectPath = toValidString(it.avatar_oss_object_path)
                storage.saveAvatar(avatarImage, objectPath)
                val response = UpdateProfileResponse()
                // The response mixes the refreshed avatar with the consent flags from the request,
                // turned from strings into booleans by stringToBoolean, and passes
                // emailVerificationSent through unchanged, null included.
                response.initData {
                    it.avatarImage = avatarImage
                    it.avatarOssObjectPath = objectPath
                    it.marketingConsent = TypeConversionUtils.stringToBoolean(request.marketingConsent)
                    it.subscribedNews = TypeConversionUtils.stringToBoolean(request.subscribedNews)
                    it.sessionId = sessionId
                    it.emailVerificationSent = emailVerificationSent
                }
                success.invoke(response)
            },
            { status, msg -> error(toValidString(status), msg) }
        )
    }

    /**
     * Sends the stored session id and, on success, stamps that same id onto the result and
     * attaches the stored eKYC status before calling success.
     */
    fun queryAdditionalInfo(
        success: (QueryAdditionalInfoResponse) -> Unit,
        error: (status: String, exceptionMessage: String) -> Unit
    ) {
        val sessionId = storage.getSessionId()
        val request = QueryAdditionalInfoRequest()
        request.sessionId = sessionId
        repository.queryAdditionalInfo(
            request,
            object : OpMpListener<QueryAdditionalInfoResult> {
                override fun onSuccess(result: QueryAdditionalInfoResult) {
                    result.sessionId = sessionId

                    val response = QueryAdditionalInfoResponse()
                    response.profileInfoJson = result
                    response.ekycStatus = storage.getEkycStatus()
                    success.invoke(response)
                }

                override fun onFailure(cause: OpMpException) {
                    val exceptionMessage = toValidString(cause.message)
                    error.invoke(cause.status, exceptionMessage)
                }
            })
    }

    /**
     * Looks the profile up by the stored account id; on success getProfileEdit also updates
     * storage before success runs.
     */
    fun queryProfile(
        success: (QueryProfileResponse) -> Unit,
        error: (status: String, exceptionMessage: String) -> Unit
    ) {
        val request = QueryProfileRequest()
        request.userId = storage.getAccountId()
        repository.queryProfile(
            request,
            object : OpMpListener<QueryProfileResult> {
                override fun onSuccess(result: QueryProfileResult) {
                    val response = QueryProfileResponse()
                    response.data = getProfileEdit(result)
                    success(response)
                }

                override fun onFailure(cause: OpMpException) {
                    val exceptionMessage = toValidString(cause.message)
                    error(cause.status, exceptionMessage)
                }
            })
    }

    /**
     * The request is completed here with the stored session id and, behind the same switch as
     * above, the security id; the caller supplies the remaining fields.
     */
    fun updateAdditionalInfo(
        request: UpdateAdditionalInfoRequest,
        callback: (UpdateAdditionalInfoResponse) -> Unit
    ) {
        request.sessionId = storage.getSessionId()
        if (DrabelioAmcsCenter.isEditProfileOpen()) {
            //使用zoloz时传biz_security_id
            request.bizSecurityId = storage.getSecurityId()
        }
        LogUtils.d("UpdateAdditionalInfoRequest = $request")
        repository.updateAdditionalInfo(
            request,
            object : OpMpListener<UpdateAdditionalInfoResult> {
                override fun onSuccess(result: UpdateAdditionalInfoResult) {
                    val response = UpdateAdditionalInfoResponse()
                    response.setSuccess(result)
                    // display is copied from the request, so the caller's choice holds on success;
                    // the CDD flag in storage is set only on this path.
                    response.display = request.display
                    //设置cdd完成
                    storage.setKycCdd()
                    callback(response)
                }

                override fun onFailure(cause: OpMpException) {
                    val response = UpdateAdditionalInfoResponse()
                    response.setFail(cause)
                    // 状态1002不展示提示框
                    response.display = cause.status != "1002"
                    // display compares the status with "1002": a status of "1002" gives false, so
                    // the caller is told not to show a prompt, and any other status, null
                    // included, gives true.
                    callback(response)
                }
            })
    }

    /**
     * Returns the repository's result as is, null included, and writes nothing to storage, unlike
     * the callback-based update flow.
     */
    suspend fun updateProfileV3(request: UpdateProfileRequest): UpdateProfileResultV3? {
        return repository.updateProfileV3(request)
    }
}
