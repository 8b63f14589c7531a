/*
 * tngPlusConsent is a String; the consent checks treat null or empty as not given.
 */
package my.com.dorrevia.transportation.card.data.model

data class Consent(
    var tollAutoDeductConsent: Boolean,
    var tngCardDataSharingConsent: Boolean,
    var tngPlusConsent: String?
)
