package my.com.dorrevia.home.utils

/**
 * Holds the shield icon state together with the flags passed to the page.
 */
class WalletSafeShieldBean(
    //保险状态枚举
    val shieldIconState: ShieldIconState
) {
    //this.shieldStatus 保险是否购买
    var shieldStatus = false

    /**
     * 提供给h5使用，用于判断用户买的的保险类型，如自动续保的显示
     * basic：用户购买了basic保险；
     * enc：用户购买了enc保险；
     * inactive：用户没有可续费的保险，不需要展示自动续保样式；
     */
    var shieldType = "inactive"
    /**
     * True only when the switch is on, the type is basic or enc, and auto payment is not enabled.
     */
    var showAutoPayment = false
    //this.wsRpStatus 自动续保的开通状态 enabled:有开通自动续保的 ；disabled：未开通自动续保
    var wsRpStatus: String = "disabled"

}
