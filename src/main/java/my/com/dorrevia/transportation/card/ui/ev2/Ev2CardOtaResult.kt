/*
 * Subclass of the SDK's OtaResult, returned by each suspend call of Ev2CardSdk.
 */
package my.com.dorrevia.transportation.card.ui.ev2

import com.evvenor.mobile.otamobilesdk.models.OtaResult

class Ev2CardOtaResult: OtaResult()
