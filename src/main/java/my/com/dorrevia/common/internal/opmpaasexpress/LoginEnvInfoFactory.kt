/*
 * Builds the login environment info by wrapping the inherited info in a StringExtEnvInfo and
 * attaching an extension map with device id, RDS data, brand and model.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import android.os.Build

import com.ut.device.UTDevice

import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.util.RDSUtils
import my.com.dorrevia.common.util.toValidString

/**
 *  LoginEnvInfo Factory
 */
class LoginEnvInfoFactory : AbsEnvInfoFactory() {

    override fun getEnvInfo(): BaseEnvInfo {
        val envInfo = StringExtEnvInfo(info)
        // getLbsInfo supplies the starting map, and the keys below are added to it.
        val extInfo = getLbsInfo()
        extInfo["deviceId"] = UTDevice.getUtdid(context)
        extInfo["rds_json_ua"] = toValidString(RDSUtils.rdsData)
        extInfo["deviceBrand"] = Build.BRAND
        extInfo["deviceModel"] = Build.MODEL
        // Meta info from UapWrapper is added only while the high-risk login switch is open.
        if (HighRiskTransactionAmcsCenter.isLoginOpen()) {
            extInfo["metaInfo"] = UapWrapper.getInstance().getEnvDataDefault(context)
        }
        envInfo.addExtendInfo(extInfo)
        return envInfo
    }
}
