/*
 * Gives the two CDP operations the app uses behind one replaceable interface.
 */
package my.com.dorrevia.common.aliservice.cdp

import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback

interface ICdpDataManager {

    fun getSpaceInfo(spaceCode: String, callback: CdpGetSpaceInfoCallback)

    fun addFatigueAction(spaceCode: String, contentId: String, action: String)
}
