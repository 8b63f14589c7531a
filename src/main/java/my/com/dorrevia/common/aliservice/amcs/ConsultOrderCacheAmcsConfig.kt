/*
 * Holds a switch pattern and a list of tier statuses, and allows caching only when patternMatching
 * accepts switch for the stored mobile number and the list contains tierStatus.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable
import my.com.dorrevia.member.provideIMobileInfoStorage

class ConsultOrderCacheAmcsConfig : Serializable {

    var list: List<String>? = null
    var switch: String? = null

    fun allowCache(tierStatus: String): Boolean {
        val showMaskMobile = patternMatching(
            switch,
            provideIMobileInfoStorage().queryMobileNumber()
        )

        if (showMaskMobile) {
            return list != null && list!!.contains(tierStatus)
        }
        // This line runs only when showMaskMobile is false, so it always returns false.
        return showMaskMobile
    }

}
