package my.com.dorrevia.transportation.rfid.data.source.remote

import java.util.ArrayList

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.rfid.data.model.CustomerMasterData

/**
 *
 * 获取用户信息
 */
class GetCustomerResult : MpResult() {
    //country
    var countries: ArrayList<CustomerMasterData>? = null

    //idType
    var idTypes: ArrayList<CustomerMasterData>? = null

    //nationality
    var nationalities: ArrayList<CustomerMasterData>? = null

    //state
    var states: ArrayList<CustomerMasterData>? = null

    /**
     * ekycStatus 0-ekyc not finished 1-ekyc finished
     */
    var ekycStatus: String = ""

    /**
     * name
     */
    var name: String = ""

    /**
     * mobile no
     */
    var mobileNo: String = ""

    /**
     * country code
     */
    var countryCode: String = ""

    /**
     * email
     */
    var email: String = ""

    /**
     * emailVerified 1 -verified
     */
    var emailVerified: String = ""

    /**
     * idTypeCode
     */
    var idTypeCode: String = ""

    /**
     * idType
     */
    var idType: String = ""

    /**
     * idNumber
     */
    var idNumber: String = ""

    /**
     * nationality
     */
    var nationality: String = ""

    /**
     * DOB
     */
    var dateOfBirth: String = ""

    /**
     * gender
     */
    var gender: String = ""

    /**
     * address1
     */
    var address1: String = ""

    /**
     * address2
     */
    var address2: String = ""

    /**
     * postcode
     */
    var postcode: String = ""

    /**
     * city
     */
    var city: String = ""

    /**
     * state
     */
    var state: String = ""

    /**
     * country
     */
    var country: String = ""

    /**
     * T&C
     */
    var tcConsent: String = "true"

    /**
     * Marketing
     */
    var tngMarketingConsent: String = "true"
}
