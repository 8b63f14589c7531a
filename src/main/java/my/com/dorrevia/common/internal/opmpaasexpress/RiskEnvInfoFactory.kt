/*
 * Builds risk environment info the same way, adding the metaInfo entry from UapWrapperDefaults to
 * the map from getLbsInfo before it is stored as JSON extend info.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults

class RiskEnvInfoFactory: AbsEnvInfoFactory() {
    override fun getEnvInfo(): BaseEnvInfo {
        val info = StringExtEnvInfo(info)
        val lbsInfo = getLbsInfo()
        lbsInfo.put("metaInfo", UapWrapperDefaults.getEnvDataDefault(UapWrapper.getInstance(),context))
        info.addExtendInfo(lbsInfo)
        return info
    }
}
