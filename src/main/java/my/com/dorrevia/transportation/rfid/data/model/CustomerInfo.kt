/*
 * Immutable, serializable record of a customer's identity, contact and address details; every
 * field is a non-null String, so callers must supply each one.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class CustomerInfo(val name: String, val mobileNo:String, val countryCode:String, val email: String,
                   val idTypeCode:String, val idType: String, val idNumber:String, val nationality:String,
                   val dateOfBirth:String, val gender:String,
                   val address1:String, val address2:String, val postcode:String, val city:String
                   , val state:String, val country:String) : Serializable {
}
