/*
 * Serializable set of card usage switches (ecom, contactless, ATM, international, auto-billing),
 * all off until filled in.
 */
package my.com.dorrevia.funding.visa

import java.io.Serializable

class CardSecuritySetting : Serializable {

    var cardSecuritySettingId: String? = null

    var ecomEnabled: Boolean = false

    var contactlessEnabled: Boolean = false

    var atmEnabled: Boolean = false

    var internationalEnabled: Boolean = false

    var autoBillingEnabled: Boolean = false

}
