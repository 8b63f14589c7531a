/*
 * Singleton that is itself an IMobileInfo and also exposes one through mobileInfo.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.component.ISingleton

interface IMobileInfoStorage : ISingleton, IMobileInfo {

    fun saveMobileInfoInMemory(countryCode: String, mobileNumber: String)

    /**
     * 提供 [IMobileInfo] 对象
     */
    val mobileInfo: IMobileInfo
}
