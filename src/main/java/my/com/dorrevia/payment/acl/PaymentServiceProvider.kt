/*
 * Serves payment requests by opening a cashier URL and waiting for an ACLPaymentEvent on EventBus
 * to answer the caller. pay stores the callback and start time in fields that onPaymentNotified
 * reads to build the PaymentResult and report the elapsed time. Only CASHIER_URL requests take
 * this path; other types are answered at once with an empty result.
 */
package my.com.dorrevia.payment.acl

import com.alibaba.fastjson.JSONObject
import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.acl.payment.PaymentRequest
import com.alipay.iap.android.wallet.acl.payment.PaymentResult
import com.alipay.iap.android.wallet.acl.payment.PaymentService
import com.alipay.iap.android.wallet.acl.payment.PaymentType
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.model.ACLPaymentEvent
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.scan.moitor.ACFlowTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class PaymentServiceProvider : PaymentService {
    private var callback: Callback<PaymentResult?>? = null
    private var startTime: Long = 0
    override fun pay(
        paymentRequest: PaymentRequest?,
        apiContext: APIContext?,
        callback: Callback<PaymentResult?>?,
    ) {
        // With a null callback or request nothing happens, not even tracking.
        if (callback != null && paymentRequest != null) {
            // Only the latest request's callback is kept; an earlier pending one is no longer
            // answered.
            this.callback = callback
            startTime = System.currentTimeMillis()
            ACFlowTracker.trackAclPaymentService(paymentRequest)
            when (paymentRequest.type) {
                PaymentType.CASHIER_URL -> {
                    // A CASHIER_URL request with a null payment string is answered at once with
                    // an empty PaymentResult and does not register.
                    if (paymentRequest.paymentString == null) callback.result(PaymentResult())
                    paymentRequest.paymentString?.let {
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this)
                        }

                        val activity = TopActivityProvider.getInstance().getTopActivity()
                        LogUtils.i("ACLPaymentEvent it = $it")
                        LogUtils.i("ACLPaymentEvent activity = ${activity.javaClass.simpleName}")
                        PelnevanUtils.openUrl(activity, it)
                    }
                }

                else -> callback.result(PaymentResult())
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentNotified(paymentEvent: ACLPaymentEvent?) {
        if (paymentEvent != null && callback != null) {
            val paramJO: JSONObject? = paymentEvent.param
            // A null param sends no answer, yet the subscriber still unregisters below.
            if (paramJO != null) {
                val resultCode = paramJO.getString("resultCode");
                val resultMessage = paramJO.getString("resultMessage");
                val result = PaymentResult()
                result.resultCode = resultCode
                result.resultMessage = resultMessage
                callback?.result(result)

                //埋点
                ACFlowTracker.trackAclPaymentCallback(result)
                // Elapsed time is sent in milliseconds as text; a start at 1000 and an event at
                // 3500 gives "2500".
                AclRmsTracker.getPayment("CASHIER_URL", (System.currentTimeMillis() - startTime).toString(), resultCode, resultMessage)
            }
        }

        // Unregisters on every delivery, so one event ends the wait for the current payment.
        EventBus.getDefault().unregister(this)
    }
}
