/*
 * Serializable holder for promo query settings that fastjson fills from remote config.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable

class PromoQueryConfig : Serializable {
    var firstTime = 0
    var interval = 1
    var num = -1
}
