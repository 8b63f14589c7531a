/*
 * Carries no message or cause, so only its type marks the failure.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

internal class FailedErrorException: Exception()
