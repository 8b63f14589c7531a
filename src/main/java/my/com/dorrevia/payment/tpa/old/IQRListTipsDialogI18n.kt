package my.com.dorrevia.payment.tpa.old

/**
 * IQRListTipsDialog国际化
 */
interface IQRListTipsDialogI18n {

    /**
     * 刷新码内容
     */
    val refreshCodeContent: String

    /**
     * 刷新二维码
     */
    val qrTitle: String

    /***
     * 关于支付宝
     */
    val alipayAbout: String

    /***
     * 暂停服务
     */
    val suspendPayService: String

    /***
     * 取消按钮
     */
    val qrCancel: String
}
