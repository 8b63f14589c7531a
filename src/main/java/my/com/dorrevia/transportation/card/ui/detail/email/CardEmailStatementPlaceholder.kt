/*
 * Declares an empty class with no members, state or behavior.
 */
package my.com.dorrevia.transportation.card.ui.detail.email

class CardEmailStatementPlaceholder
