package my.com.dorrevia.transportation.card.ui.order.checkout

// The pay button is enabled only when the flag is set and the amount is positive.
internal val payButtonEnabledTransform: suspend (Boolean, Long) -> Boolean = { enabled, amount ->
    enabled && amount > 0L
}
