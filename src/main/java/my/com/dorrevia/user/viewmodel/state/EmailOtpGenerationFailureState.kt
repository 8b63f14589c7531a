/*
 * Three reasons why generating an email one-time code can fail.
 */
package my.com.dorrevia.user.viewmodel.state

enum class EmailOtpGenerationFailureState {
    EXCEED_DAILY_LIMIT,
    EMAIL_INVALID,
    EMAIL_TAKEN
}
