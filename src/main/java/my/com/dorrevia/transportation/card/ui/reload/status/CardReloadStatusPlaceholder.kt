/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package my.com.dorrevia.transportation.card.ui.reload.status

class CardReloadStatusPlaceholder
