/*
 * Builds the login request that checks a mobile number. Most fields start with defaults set per
 * instance: a fixed app id and scene, risk data read from RDSUtils when the object is created, and
 * a new 64-character bizNo from RandomUtil. When addEnvInfo runs, it copies device and app details
 * into a JSON string in extra.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.BaseEnvInfo
import my.com.dorrevia.common.util.RDSUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.RandomUtil

open class OpMpLoginRequest : MpRequest() {
    var accessCode: String? = null
    var mobileCountryCode: String = ""
    var mobileNumber: String = ""
    var appid: String = "abl_native_login_general"
    var data: String = toValidString(RDSUtils.rdsData)
    var scene: String = "CHECK"
    var bizNo: String = RandomUtil.randomCharAndNumberAndUnderline(64)
    var extra: String = ""
    var pin: String = ""
    var type: String = "NONE_TXN_PIN"


    /**
     * Set mobileNumber before this runs, because it is copied into "username" at this point. If it
     * is not set, the empty default is sent.
     */
    override fun addEnvInfo(envInfo: BaseEnvInfo?) {
        super.addEnvInfo(envInfo)

        val extraInfo = HashMap<String, String>()
        extraInfo["tokenid"] = toValidString(envInfo?.tokenId)
        extraInfo["username"] = mobileNumber
        extraInfo["clientip"] = toValidString(envInfo?.clientIp)
        extraInfo["os"] = toValidString(envInfo?.osVersion)
        extraInfo["appver"] = toValidString(envInfo?.appVersion)
        extraInfo["appname"] = "my.com.dorrevia.ewallet"
        extra = extraInfo.toJson()
    }
}
