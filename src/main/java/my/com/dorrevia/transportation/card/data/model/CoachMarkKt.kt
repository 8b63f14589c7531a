/*
 * Coach-mark predicates, all false once isShownBefore is true; for "EV2" cards exactly one of the
 * first and third holds, chosen by isNfcSupported.
 */
@file:JvmName("CoachMarkKt")

package my.com.dorrevia.transportation.card.data.model

fun CoachMark.showBalanceCoachMark(): Boolean =
    !isShownBefore && isNfcSupported && cardType == "EV2"

/**
 * A null, empty or "OTH" cardType qualifies whatever isNfcSupported is.
 */
fun CoachMark.showClassicCardCoachMark(): Boolean =
    !isShownBefore &&
        (cardType.isNullOrEmpty() || cardType == "OTH")

fun CoachMark.showNfcNotSupportedCoachMark(): Boolean =
    !isShownBefore && !isNfcSupported &&
        cardType == "EV2"
