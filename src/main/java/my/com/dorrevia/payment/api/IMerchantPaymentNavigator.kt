package my.com.dorrevia.payment.api

import android.app.Activity
import android.content.Context
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentScenario
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest

/**
 * Opens result screens for merchant payments. preClaimInfoRequest is optional on success; on
 * failure every argument but the context defaults to null, so callers pass only what they have.
 * paymentPending takes a successful payment that is shown as pending.
 */
interface IMerchantPaymentNavigator : IPrototype {
    /**
     * 支付结果页
     * @param activity 上下文
     * @param successBean 支付成功参数
     * @param paymentScenario 支付类型
     * @param preClaimInfoRequest Pre-Claim参数，默认null
     */
    fun startScanMerchantSuccessResultActivity(
        activity: Activity, successBean: PaySuccess,
        paymentScenario: PaymentScenario, preClaimInfoRequest: PreClaimInfoRequest? = null,
    )

    /**
     * 支付失败结果页
     * @param mContext 上下文
     * @param smeViewModelFailedBean 支付失败参数
     * @param transactionId 流水徐号
     * @param merchantId 商户 id
     * @param scanType 扫描类型
     * @param isPaymentLink 是否为支付链接
     */
    fun paymentFailure(
        mContext: Context, smeViewModelFailedBean: PayFailBean? = null,
        transactionId: String? = null, merchantId: String? = null,
        scanType: String? = null, isPaymentLink: Boolean? = null,
    )

    /**
     * 先支付后记账挂账
     * @param paySuccess 支付成功参数
     * @param context 上下文
     */
    fun paymentPending(context: Context, paySuccess: PaySuccess)
}
