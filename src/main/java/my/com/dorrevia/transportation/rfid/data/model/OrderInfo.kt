/*
 * Immutable, serializable order and payment details; every field is nullable, so callers must
 * check each one.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class OrderInfo(val serviceProviderCode: String?,
                val currency:String?, val amount:String?, val dateTime:String?, val eWalletNo: String?,
                val payMethod:String?, val acquirementId:String?) : Serializable{
}
