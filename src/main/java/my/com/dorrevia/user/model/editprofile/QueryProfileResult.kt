/*
 * Holds the profile values returned by a query on top of OpMpResult: login, identity and contact
 * details, address, wallet and limit figures, and a separate group of ekyc-prefixed fields
 * alongside the plain ones. Dates, the wallet balance and status values are kept as raw Strings,
 * with no parsing here.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

class QueryProfileResult : OpMpResult() {

    var loginId: String? = null

    var avatar_oss_object_path: String? = null

    var userId : String? = null
    var userMobile : String? = null
    var userEmail : String? = null
    var userRegistrationDateTime : String? = null
    var name : String? = null
    var idNumber : String? = null
    var idType : String? = null
    var citizenship : String? = null
    var religion : String? = null
    var nationality : String? = null
    var idFrontImgPath : String? = null
    var dob : String? = null
    /**
     * These Int and Boolean fields are non-null and start at 0 or false. If one is never assigned,
     * it reads the same as a real zero or false, so callers cannot tell the two apart.
     */
    var kycLevel : Int = 0
    var allowedAccess : List<String>? = null
    var walletBalance : String? = null
    var walletStatus : String? = null
    var maxBalance : Int = 0
    var occupationType : String? = null
    var natureOfBusiness : String? = null
    var address1 : String? = null
    var address2 : String? = null
    var city : String? = null
    var postcode : String? = null
    var state : String? = null
    var country : String? = null
    var dailyTxnLimit : Int = 0
    var annualTxnLimit : Int = 0
    var ccy : String? = null
    var ekycResult : String? = null
    var ekycName : String? = null
    var hasRfid : Boolean = false
    var ekycUpdatedTime : String? = null
    var ekycIdType : String? = null
    var ekycIdNumber : String? = null
    var ekycBirthday : String? = null
    var ekycNationality : String? = null
    var ekycAddress1 : String? = null
    var ekycAddress2 : String? = null
    var ekycPostalCode : String? = null
    var ekycState : String? = null
}
