package unnamed

/**
 * Supplies the call-to-action, description and title texts for a money packet popup.
 */
internal interface IMoneyPacketPopupViewI18n {
    fun getCta(): String
    fun getDesc(): String
    fun getTitle(): String
}
