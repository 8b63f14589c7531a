/*
 * Builds registration environment info by wrapping the inherited info in StringExtEnvInfo and
 * adding the device utdid and RDS data to the map from getLbsInfo. The entries are put before
 * addExtendInfo, which serializes the map at that moment.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import com.ut.device.UTDevice
import my.com.dorrevia.common.util.RDSUtils
import my.com.dorrevia.common.util.toValidString

class RegisterEnvInfoFactory: AbsEnvInfoFactory() {
    override fun getEnvInfo(): BaseEnvInfo {
        val info = StringExtEnvInfo(info)
        val lbsInfo = getLbsInfo()
        lbsInfo.put("deviceId", UTDevice.getUtdid(context))
        lbsInfo.put("rds_json_ua", RDSUtils.rdsData.toValidString())
        info.addExtendInfo(lbsInfo)
        return info
    }
}
