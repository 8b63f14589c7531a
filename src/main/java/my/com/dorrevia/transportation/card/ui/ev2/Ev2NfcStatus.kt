/*
 * Adds supported and enabled flags, both false by default, plus Java serialization.
 */
package my.com.dorrevia.transportation.card.ui.ev2

import com.evvenor.mobile.otamobilesdk.models.NFCReaderStatus

import java.io.Serializable

class Ev2NfcStatus: NFCReaderStatus(), Serializable {
    var nfcSupported:Boolean = false
    var nfcEnabled:Boolean = false
}
