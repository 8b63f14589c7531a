/*
 * Collects one user's registration data in a single Serializable object. The phone and phone code
 * are fixed at construction, and the other fields are filled in step by step through plain setters
 * or the grouped methods for security data, security question and declaration consent.
 */
package my.com.dorrevia.user.model

import java.io.Serializable

import my.com.dorrevia.user.viewmodel.UserDeclaration

class RegistrationBean(val phone: String = "", val phoneCode: String = "") : Serializable {
    var pin: String = ""
    var tokenId: String = ""
    var name: String = ""
    var nationality: String = ""
    var idType: String = ""
    var idNumber: String = ""
    var email: String = ""
    var subscribedNews: String? = null
    var question: String = ""
    var answer: String = ""
    var dateOfBirth: String = ""
    var tncConsent: String? = null
    var singleAccConsent: String? = null
    var pdpaConsent: String? = null
    var pdsConsent: String? = null
    var marketingConsent: String? = null
    var newUserDeclarationInd: Boolean? = null

    fun setSecurityData(pin: String, tokenId: String) {
        this.pin = pin
        this.tokenId = tokenId
    }

    fun setSqa(question: String, answer: String) {
        this.question = question
        this.answer = answer
    }

    /**
     * A null declaration returns early, so any consent values set before are kept. Otherwise each
     * consent is stored as the string form of its property, and a null property becomes the text
     * "null".
     */
    fun setUserDeclarationConsent(userDc: UserDeclaration?) {
        if (userDc == null) {
            return
        }
        // Set only here, so it stays null until a declaration is applied.
        this.newUserDeclarationInd = true
        this.tncConsent = "${userDc.tncConsent}"
        this.singleAccConsent = "${userDc.singleAccConsent}"
        this.pdpaConsent = "${userDc.pdpaConsent}"
        this.pdsConsent = "${userDc.pdsConsent}"
        this.subscribedNews = "${userDc.subscribedNews}"
        this.marketingConsent = "${userDc.marketingConsent}"
    }
}
