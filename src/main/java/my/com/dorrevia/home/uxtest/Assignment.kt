/*
 * Maps one audience id to the id of the variant that audience sees.
 */
package my.com.dorrevia.home.uxtest

import java.io.Serializable

class Assignment : Serializable {

    var audienceId: String = ""
    var variantId: String = ""
}
