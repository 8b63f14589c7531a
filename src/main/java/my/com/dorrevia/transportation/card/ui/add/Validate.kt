/*
 * Outcome of checking an input: passed, failed locally, or rejected by the API with an optional
 * code and message; each case may carry the input.
 */
package my.com.dorrevia.transportation.card.ui.add

sealed interface Validate {
    data class Success(
        val currentInput: String? = null,
    ) : Validate

    data class LocalValidateFailed(
        val currentInput: String? = null,
    ) : Validate

    data class ApiValidateFailed(
        val code: String? = null,
        val message: String? = null,
        val currentInput: String? = null,
    ) : Validate
}
