/*
 * Holds one card's number forms, holder name, expiry and CVV as read-only strings.
 */
package my.com.dorrevia.funding.visa.dashboard

class VisaCardDetailBean (
    val number: String,
    val numberWithSpace: String,
    val numbers: List<String>,
    val displayName: String,
    val expireDate: String,
    val cvv: String
)
