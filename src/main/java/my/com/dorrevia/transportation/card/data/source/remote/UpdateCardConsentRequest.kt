/*
 * Login-scoped consent request whose two flags are read-only vals fixed at true, so every instance
 * sends both as true.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class UpdateCardConsentRequest : MpLoginRequest() {
    val tollAutoDeductConsent: Boolean = true
    val tngCardDataSharingConsent: Boolean = true
}
