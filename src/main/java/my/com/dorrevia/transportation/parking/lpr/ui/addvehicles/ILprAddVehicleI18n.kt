/*
 * Localised texts for the add-vehicle screen, grouped into colour, vehicle and toast texts.
 * getColor looks up a colour text by a key suffix, and setSpannableDisclaimer puts the disclaimer,
 * with clickable spans, onto a check view and reports taps to the listener.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import com.torlador.uikitsdk.view.Check
import my.com.dorrevia.common.util.SpanStringUtils

interface ILprAddVehicleI18n {
    // *************** colour *******************
    val colourTitle: String
    val colour: String
    val otherColourTitle: String
    val otherColourDone: String
    val otherColourHint: String
    fun getColor(colourKeySuffix:String):String
    fun setSpannableDisclaimer(view: Check, listener: SpanStringUtils.Listener)

    // ************** vehicle **********************
    val title: String
    val header: String
    val vehicleNumber: String
    val brand: String
    val buttonAdd: String
    val infoDesc: String
    val errorEmpty: String
    val errorInvalid: String
    val errorRegistered: String


    // ************** toast **************************
    val addedVehicleToast:String
}
