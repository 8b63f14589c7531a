package my.com.dorrevia.ui

/**
 * The home-screen widget's three shortcuts; value is what the widget deeplink carries as action.
 */
enum class TngdWidgetAppAction(val value: String) {
    SCAN("scan"),
    PAY("pay"),
    TRANSFER("transfer");

    companion object {
        /** The action with that value, or null. */
        @JvmStatic
        fun from(value: String): TngdWidgetAppAction? = values().firstOrNull { it.value == value }
    }
}
