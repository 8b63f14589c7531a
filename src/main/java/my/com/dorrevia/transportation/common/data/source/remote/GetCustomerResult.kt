/*
 * Holds the customer profile returned by the customer-detail call. Every scalar field defaults to
 * an empty string rather than null, so reads need no null checks.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData

open class GetCustomerResult : MpResult() {

    var name: String = ""
    var mobileNo: String = ""
    /**
     * 国家码
     */
    var countryCode: String = ""
    var email: String = ""
    /**
     * 证件类型码
     */
    var idTypeCode: String = ""
    /**
     * 证件类型名称
     */
    var idType: String = ""
    var idNumber: String = ""
    /**
     * 国籍
     */
    var nationality: String = ""
    var dateOfBirth: String = ""
    /**
     * 性别
     */
    var gender: String = ""
    var address1: String = ""
    var address2: String = ""
    var postcode: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""

    /**
     * The three lists stay null unless filled. countryStates groups states under their country,
     * while states is a flat list.
     */
    var countries: ArrayList<CustomerMasterData>? = null  //国家列表
    var states: ArrayList<CustomerMasterData>? = null  //州城列表
    var countryStates: List<CountryState>? = null //国家州城列表
}
