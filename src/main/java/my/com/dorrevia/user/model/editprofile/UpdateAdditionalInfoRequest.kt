/*
 * Carries the values for an additional-info update on top of MpRequest: address parts, date of
 * birth, occupation, nature of business and notification channels, plus bizSecurityId and a
 * display flag. Every field is mutable and starts as null, or false for display, so a caller sets
 * only what it sends.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class UpdateAdditionalInfoRequest : MpRequest(){
    var bizSecurityId: String? = null
    var display: Boolean = false
    var state: String? = null
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var postcode: String? = null
    var country: String? = null
    var dateOfBirth: String? = null
    var occupationType: String? = null
    var natureOfBusiness: String? = null
    var notificationChannels: String? = null

    /**
     * Lists all twelve fields, in a different order from their declarations. A new field shows up
     * here only if it is added by hand.
     */
    override fun toString(): String {
        return "UpdateAdditionalInfoRequest(" +
                "country=$country, " +
                "address2=$address2, " +
                "city=$city, " +
                "address1=$address1, " +
                "display=$display, " +
                "postcode=$postcode, " +
                "bizSecurityId=$bizSecurityId, " +
                "dateOfBirth=$dateOfBirth, " +
                "natureOfBusiness=$natureOfBusiness, " +
                "occupationType=$occupationType, " +
                "notificationChannels=$notificationChannels, " +
                "state=$state)"
    }


}
