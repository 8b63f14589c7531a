/*
 * A serializable holder for a card id, its contactless info and its control list, which default to
 * empty or null.
 */
package my.com.dorrevia.funding.visa.settings

import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessInfo
import java.io.Serializable

class VisaCardSettingInfo : Serializable {
    var info: VisaCardContactLessInfo? = null
    var cardId: String = ""
    var list: List<VisaCardControlInfo> = ArrayList()
}
