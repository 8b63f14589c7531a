/*
 * Click callbacks for the QR list dialog's four actions: refresh code, about Alipay, suspend
 * payment service and cancel.
 */
package my.com.dorrevia.payment.tpa.old

interface IQRClickItemListener {

    /**
     * 刷新码内容
     */
    fun onClickRefreshQRCode()

    /***
     * 关于支付宝
     */
    fun onClickAboutAlipay()

    /***
     * 暂停服务
     */
    fun onClickSuspendPayService()

    /***
     * 取消按钮
     */
    fun onClickCancel()
}
