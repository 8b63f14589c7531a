/*
 * Holds the five ready-to-display strings that GiftPendingScreen renders.
 */
package my.com.dorrevia.funding.gifting.payment

class GiftPendingScreenState(
    val title: String,
    val currency: String,
    val amount: String,
    val message: String,
    val bottomCta: String
)
