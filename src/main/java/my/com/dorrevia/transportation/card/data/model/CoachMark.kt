/*
 * Mutable inputs tested by the coach-mark predicates; cardType may be null.
 */
package my.com.dorrevia.transportation.card.data.model

data class CoachMark(
    var isShownBefore: Boolean,
    var isNfcSupported: Boolean,
    var cardType: String?
)
