/*
 * Pairs an action string with a status string, with no logic.
 */
package my.com.dorrevia.member

class EkycRequestPopupEvent(val action: String, val status: String) {
}
