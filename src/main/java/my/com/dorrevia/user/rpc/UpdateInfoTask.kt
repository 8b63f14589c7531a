/*
 * Declares two OpMp operations for updating customer details. The phone update returns a generic
 * OpMpResult. The profile update returns UpdateProfileResultV3 and requests RISK environment info.
 * Each method maps to its remote API by apiName.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoType
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask
import my.com.dorrevia.user.model.editprofile.UpdateProfileRequest

/**
 * 更新用户信息接口
 */
interface UpdateInfoTask : OpMpTask {

    @OpMpRequestOperation(apiName = "com.abl.wallet.customer.updateinfo.two")
    fun updateInfo(request: UpdatePhoneRequest): OpMpResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.customer.updateinfo.three", envInfo = EnvInfoType.RISK)
    fun updateProfileV3(request: UpdateProfileRequest):UpdateProfileResultV3
}
