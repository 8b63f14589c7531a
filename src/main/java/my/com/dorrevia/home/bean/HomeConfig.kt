/*
 * Serializable value and text pair plus a hiddenForSG string, all empty by default.
 */
package my.com.dorrevia.home.bean

import java.io.Serializable

class HomeConfig: Serializable {
    var value: String = ""
    var text:String = ""

    var hiddenForSG: String = ""
}
