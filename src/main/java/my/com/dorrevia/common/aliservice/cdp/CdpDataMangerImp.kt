/*
 * Implements ICdpDataManager by passing every call unchanged to the CdpDataManager singleton, so
 * callers can depend on the interface instead of the SDK.
 */
package my.com.dorrevia.common.aliservice.cdp

import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback

object CdpDataMangerImp : ICdpDataManager {
    override fun getSpaceInfo(spaceCode: String, callback: CdpGetSpaceInfoCallback) {
        CdpDataManager.getInstance().getSpaceInfo(spaceCode, callback)
    }

    override fun addFatigueAction(spaceCode: String, contentId: String, action: String) {
        CdpDataManager.getInstance().addFatigueAction(spaceCode, contentId, action)
    }
}
