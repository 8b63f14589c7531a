package my.com.dorrevia.transportation.card.ui.order.deliveryinformation

/**
 * @describe 选中的标签enum
 *
 */
enum class AddressLabelSelect {

    /**
     * 选中Home标签
     */
    HOME,

    /**
     * 选中Office标签
     */
    OFFICE
}
