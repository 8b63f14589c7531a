/*
 * Declares the login contract: a default calling-code list for a picker, and logins by phone and
 * PIN, by business security ids, or by passkey. A separate call queries login options. The methods
 * named Async return a ResponseModel directly. The others pass it to a block.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.model.passkey.model.PasskeyData

/**
 * Every login path reports through ResponseModel, either as a callback argument or as the return
 * value, so callers handle success and failure through one type.
 */
interface LoginModel {
    /**
     * 获取默认国家长途区号列表
     *
     * @return 默认国家长途区号列表
     */
    fun getDefaultCallingCodeList() : List<BottomMenuBean>

    /**
     * 登录
     *
     * @param code   国家代码
     * @param phone  手机号
     * @param pin 密码
     */
    fun login(
        face2dStatus: String?,
        code: String,
        phone: String,
        pin: String,
        block: (data: ResponseModel) -> Unit
    )

    /**
     * 登录
     */
    fun loginV4Async(
        face2dStatus: String?,
        code: String,
        phone: String,
        bizSecurityId: String,
        bizId: String,
        securityId: String? = null,
    ): ResponseModel

    /**
     * 登录
     */
    fun loginAsync(
        face2dStatus: String?,
        code: String,
        phone: String,
        pin: String,
    ): ResponseModel

    /**
     *
     * get login options
     */
    fun loginOptions(
        accessCode: String?,
        callingCode: String?,
        mobileNo: String,
        metaInfo: String,
        loginOption: String?,
        block: (data: ResponseModel) -> Unit
    )

    /**
     * passkey 登录
     */
    fun loginPasskeyAsync(
        passkeyData: PasskeyData,
        programCode: String,
        type: String,
        loginScene: String,
        uuid: String,
        securityId: String? = null,
        eventLinkId: String? = null
    ): ResponseModel
}
