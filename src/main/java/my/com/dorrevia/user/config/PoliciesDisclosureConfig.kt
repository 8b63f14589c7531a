/*
 * Holds a policy title and URL, both empty by default, as a Serializable value.
 */
package my.com.dorrevia.user.config

import java.io.Serializable

class PoliciesDisclosureConfig : Serializable {
    var title = ""

    var url = ""
}
