/*
 * Fastjson model for a home highlight; the two link fields bind to snake_case keys, and contentId
 * binds to its own name.
 */
package my.com.dorrevia.common.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class HomeHighlight : Serializable {

    var contentId: String? = null

    @JSONField(name = "action_link")
    var actionLink: String? = null

    @JSONField(name = "img_link")
    var imgLink: String? = null
}
