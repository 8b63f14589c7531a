/*
 * Keep-annotated holder for three nullable background fields, null by default.
 */
package my.com.dorrevia.common.aliservice.amcs

import androidx.annotation.Keep

@Keep
class CbhBg {
    var bg_switch_btn: String? = null
    var bg_list_item: String? = null
    var bg_head: String? = null
}
