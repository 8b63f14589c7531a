/*
 * Declares the text an implementation must supply for an estimated value section, a disclaimer
 * given as a SpannableString, and a banner call to action.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import android.text.SpannableString

import my.com.dorrevia.transportation.common.i18n.ITransportationI18n

/**
 * @Desc "My Tukar" part I18n
 */
interface IRfidMyTukarI18n : ITransportationI18n {
    val estimatedValueTitle: String
    /**
     * Both bounds are nullable, so implementers decide how a missing value appears.
     */
    fun getEstimatedValueRange(minValue: String?, maxValue: String?): String
    val disclaimerTitle: String
    val disclaimerMessage: SpannableString
    val bannerCtaTitle: String
    val bannerCtaLink: String
}
