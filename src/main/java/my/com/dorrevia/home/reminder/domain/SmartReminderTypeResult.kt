/*
 * Per-type reminder outcome: tap-secure display and device-link flags, an SOS balance red-button
 * flag, or a Default that carries no data.
 */
package my.com.dorrevia.home.reminder.domain

sealed interface SmartReminderTypeResult {
    data class TapSecureResult(
        val isDisplay: Boolean,
        val hasLinkedDevice: Boolean?,
        val currentDeviceLinked: Boolean?,
        val disableResultHandle: Boolean,
    ): SmartReminderTypeResult

    data class SosBalanceResult(val isSosButtonTurnRed: Boolean): SmartReminderTypeResult

    object Default: SmartReminderTypeResult
}
