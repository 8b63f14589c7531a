/*
 * Supplies the translated texts for the secure tap approval screens: the scam warning, the details
 * check and the authorized result. Each property is a getter, so translate runs with its key and
 * string resource on every read, not once at construction. Subclasses get every text without
 * overriding anything.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

abstract class AbsTotpApprrovalI18n {

    /**
     * The four scam warning texts share the beware.scammers key prefix.
     */
    val bewareScammersTitle: String
        get() =  translate(
                "securetapapproval.beware.scammers.title",
                R.string.user_secure_tap_approval_beware_scammers_title
            )
    val bewareScammersContent: String
        get() =  translate(
                "securetapapproval.beware.scammers.content",
                R.string.user_secure_tap_approval_beware_scammers_content
            )
    val bewareScammersCta: String
        get() =  translate(
                "securetapapproval.beware.scammers.cta",
                R.string.user_secure_tap_approval_beware_scammers_cta
            )
    val bewareScammersAlert: String
        get() =  translate(
                "securetapapproval.beware.scammers.alert",
                R.string.user_secure_tap_approval_beware_scammers_alert
            )
    /**
     * Key and resource names differ here, so keep each key paired with the resource it sits beside
     * when editing.
     */
    val approvalBewareTitle: String
        get() =  translate(
                "securetapapproval.correctdetails.title",
                R.string.user_tapsecure_approval_beware_title
            )
    val approvalBewareContent: String
        get() =  translate(
                "securetapapproval.correctdetails.content",
                R.string.user_tapsecure_approval_beware_content
            )
    val authorizedSuccessTitle: String
        get() =  translate(
                "securetapapproval.authorized.success.title",
                R.string.user_secure_tap_approval_authorized_success_title
            )
    val authorizedSuccessContent: String
        get() =  translate(
                "securetapapproval.authorized.success.content",
                R.string.user_secure_tap_approval_authorized_content
            )
    val authorizedCta: String
        get() =  translate(
                "securetapapproval.authorized.cta",
                R.string.user_secure_tap_approval_authorized_cta
            )

}
