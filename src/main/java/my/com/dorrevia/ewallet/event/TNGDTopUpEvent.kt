/*
 * Top-up event carrying an optional status string, null by default.
 */
package my.com.dorrevia.ewallet.event

class TNGDTopUpEvent(var status: String? = null)
