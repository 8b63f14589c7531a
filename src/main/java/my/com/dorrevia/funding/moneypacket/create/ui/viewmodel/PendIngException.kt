/*
 * Declares PendIngException, an internal Exception subclass with no fields.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

internal class PendIngException: Exception()
