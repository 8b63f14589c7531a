package my.com.dorrevia.funding.transfers.dialogs

/**
 * @Description QrCodeExpiredPopup 相关事件
 */
enum class QrCodeExpiredPopupEvent {
    /**
     * 重新生成
     */
    RETRY,

    /**
     * 关闭
     */
    CLOSE
}
