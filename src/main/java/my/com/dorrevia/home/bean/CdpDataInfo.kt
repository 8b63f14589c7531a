/*
 * Open Serializable base; href, text and imgUrl default to empty, extInfo to null.
 */
package my.com.dorrevia.home.bean

import java.io.Serializable

open class CdpDataInfo : Serializable {
    var href: String? = ""
    var text: String?= ""
    var imgUrl: String?= ""
    var extInfo: String?= null
}
