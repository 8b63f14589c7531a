/*
 * Pairs an optional maximum length with an optional regex string, both null by default.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable

/**
 * 正则相关请求统一中心
 *
 */
class RegexpConfig : Serializable {
    var maxLength: Int? = null
    var regex: String? = null
}
