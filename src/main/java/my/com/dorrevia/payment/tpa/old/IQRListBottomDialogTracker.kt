/*
 * Reporting hooks for the QR list bottom dialog: one exposure event, plus one click event for each
 * of the four actions in IQRClickItemListener.
 */
package my.com.dorrevia.payment.tpa.old

interface IQRListBottomDialogTracker {

    /***
     * 底部弹窗曝光上报
     */
    fun exposureEvenTrack()

    /***
     * 点击刷新二维码上报
     */
    fun onClickRefreshQRCodeEvenTrack()

    /***
     * 点击关于支付宝上报
     */
    fun onClickAboutAlipayEvenTrack()

    /***
     * 点击暂停服务上报
     */
    fun onClickSuspendPayServiceEvenTrack()

    /***
     * 点击取消按钮上报
     */
    fun onClickCancelEvenTrack()
}
