/*
 * Serializable result holding a success flag and optional data, which has an access flag and a
 * nullable contact list.
 */
package my.com.dorrevia.funding.bridge

import java.io.Serializable
import my.com.dorrevia.funding.transfers.utils.ContactUtils

class ContactResult : Serializable {
    var data: ContactData? = null
    var success = false

    class ContactData : Serializable {
        var userAccess = false
        var contacts: List<ContactUtils.ContactItem>? = null
    }
}
