/*
 * Holds a customer's name and code, both empty strings until set, in a Serializable object.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class CustomerMasterData : Serializable {

    var name: String = ""

    var code: String = ""

    constructor()

}
