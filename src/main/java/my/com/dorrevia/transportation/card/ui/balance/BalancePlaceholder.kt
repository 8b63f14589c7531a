/*
 * Declares an empty class with no members, state or behaviour.
 */
package my.com.dorrevia.transportation.card.ui.balance

class BalancePlaceholder
