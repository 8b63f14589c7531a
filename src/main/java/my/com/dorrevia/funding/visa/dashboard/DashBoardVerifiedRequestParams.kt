/*
 * Holds the scene type, card ID, verify ID and card status that the dashboard's verified card
 * requests take.
 */
package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.funding.visa.VisaCardStatus

class DashBoardVerifiedRequestParams(
    val sceneType: String,
    val cardId: String,
    val verifyId: String,
    val cardStatus: VisaCardStatus
)
