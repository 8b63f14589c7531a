package my.com.dorrevia.near_me.ui.myvoucher

/** 已使用/已过期区域 item 点击。 */
suspend fun trackUseExpiredItemClick() = MyVoucherTracker.onUseExpiredItemClick()
