/*
 * Lists the four possible outcomes of a cardholder check. Because the interface is sealed, a when
 * over it is exhaustive without an else branch.
 */
package my.com.dorrevia.funding.reload

sealed interface CardholderCheckResult {

    object Cancel : CardholderCheckResult

    object MyCard : CardholderCheckResult

    /**
     * Only this outcome carries data, and every detail is a non-null String.
     */
    class NotMyCard(
        val cardHolderName: String,
        val dob: String,
        val dateOfBirth: String,
        val addressLine1: String,
        val addressLine2: String,
        val city: String,
        val country: String
    ) : CardholderCheckResult

    object Failure : CardholderCheckResult
}
