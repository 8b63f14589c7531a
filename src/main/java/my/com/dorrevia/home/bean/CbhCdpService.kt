/*
 * Serializable record with a non-null module id and nullable mp and cdp fields, all defaulting to
 * empty strings.
 */
package my.com.dorrevia.home.bean

import java.io.Serializable

class CbhCdpService: Serializable {
    var moduleId:String = ""

    var mpId:String? = ""

    var cdpName:String? = ""

    var mpIconUrl: String? = ""
    var cdpLink:String? = ""
}
