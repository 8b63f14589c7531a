/*
 * Collects the registration form, device details and consent flags on top of the fields inherited
 * from CheckPhoneRequest, as mutable properties that fastjson serializes by property name.
 */
package my.com.dorrevia.user.rpc

import com.alibaba.fastjson.annotation.JSONField

class RegistrationRequest: CheckPhoneRequest() {

    var pin: String? = ""

    var name: String? = ""

    var nationality: String? = ""

    var idType: String? = ""

    var idNumber: String? = ""

    var email: String? = ""

    var tokenId: String? = ""

    var securityQuestion: String? = ""

    var securityAnswer: String? = ""

    /**
     * The getter annotation pins the serialized key to isNeedLinkDevice; the flag is a String that
     * defaults to "false", not a Boolean.
     */
    @get:JSONField(name = "isNeedLinkDevice")
    var isNeedLinkDevice: String? = "false"

    var deviceId: String? = ""

    var apdidToken: String? = ""

    var deviceName: String? = ""

    var deviceBrand: String? = ""

    var deviceModel: String? = ""

    /**
     * These consent fields and dateOfBirth default to null rather than "", so fastjson's default
     * settings leave them out of the output until they are set.
     */
    var marketingConsent: String? = null
    var newUserDeclarationInd: String? = null
    var pdpaConsent: String? = null
    var pdsConsent: String? = null
    var singleAccConsent: String? = null
    var subscribedNews: String? = null
    var tncConsent: String? = null

    var dateOfBirth: String? = null
}
