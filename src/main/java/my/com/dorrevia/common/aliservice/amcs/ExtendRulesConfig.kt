/*
 * Serializable rule node whose children form a tree; every field is mutable and starts as null,
 * zero or empty.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable

class ExtendRulesConfig: Serializable {
    //唯一标识符
    var id: String? = null
    //规则优先级
    var priority: Int = 0
    //负责对应下个节点的处理策略
    var action: String? = null
    //节点类型
    var type: String? = null
    var regexList: List<String> = emptyList()
    //子项
    var children: List<ChildConfig> = emptyList()
}
