/*
 * Serializable KYC profile of a user. It holds nullable text fields, an age that may be absent,
 * and activation and popup flags that default to false.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class UserKycDTO : Serializable {
    var birthday: String? = null
    var headPortrait: String? = null
    var age: Int? = null
    var occupationType: String? = null
    var certType: String? = null
    var certNumber: String? = null
    var nationality: String? = null
    var natureOfBusiness: String? = null
    var kycActivated: Boolean = false
    var tryNow: Boolean = false
    var nickname: String? = null
    var rfidActivated: Boolean = false
    var mandateEkycPopup: Boolean = false
}
