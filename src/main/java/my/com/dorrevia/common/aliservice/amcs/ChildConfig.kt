/*
 * Serializable config child entry with id, priority (default 0), type, regex list and action.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable

//AMCS系统配置项内部child结构类
class ChildConfig: Serializable {
    var id: String? = null
    var priority: Int = 0
    var type: String? = null
    var regexList: List<String> = emptyList()
    var action: String? = null
}
