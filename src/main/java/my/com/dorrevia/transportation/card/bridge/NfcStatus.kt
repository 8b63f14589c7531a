/*
 * A serializable holder of the two NFC flags sent to the page, both false by default.
 */
package my.com.dorrevia.transportation.card.bridge

import java.io.Serializable

class NfcStatus : Serializable {

    var nfcEnable : Boolean = false
    var nfcSupport : Boolean = false

}
