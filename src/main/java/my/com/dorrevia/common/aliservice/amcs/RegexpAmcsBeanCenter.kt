/*
 * Holds one optional RegexpConfig per form input field. Each entry stays null until it is
 * assigned, so readers must handle a missing rule.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable

/**
 * 正则相关请求统一中心
 *
 */
class RegexpAmcsBeanCenter : Serializable {
    var form_mykad_id_number: RegexpConfig? = null
    var form_full_name: RegexpConfig? = null
    var form_national_id_number: RegexpConfig? = null
    var form_army_id_number: RegexpConfig? = null
    var form_passport_id_number: RegexpConfig? = null
    var form_unhcr_id_number: RegexpConfig? = null
}
