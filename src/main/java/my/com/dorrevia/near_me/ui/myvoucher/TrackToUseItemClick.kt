package my.com.dorrevia.near_me.ui.myvoucher

/** 待使用区域 item 点击。 */
suspend fun trackToUseItemClick() = MyVoucherTracker.onToUseItemClick()
