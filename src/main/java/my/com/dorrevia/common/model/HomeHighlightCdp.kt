/*
 * Holds the same link properties as HomeHighlight, but fastjson binds them to the href and imgUrl
 * keys.
 */
package my.com.dorrevia.common.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class HomeHighlightCdp : Serializable {

    @JSONField(name = "href")
    var actionLink: String? = null

    @JSONField(name = "imgUrl")
    var imgLink: String? = null
}
