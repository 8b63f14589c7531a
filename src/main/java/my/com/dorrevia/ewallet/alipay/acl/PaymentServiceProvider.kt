/*
 * Starts a cashier-URL payment and reports its result back later. pay keeps the callback in
 * mCallback, registers on the default EventBus and passes the payment string with the current
 * activity to a_2.c.openUrl. onPaymentNotified then builds a PaymentResult from the PaymentEvent
 * and unregisters. Payment types other than CASHIER_URL are accepted but get no callback.
 */
package my.com.dorrevia.ewallet.alipay.acl

import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.acl.payment.PaymentRequest
import com.alipay.iap.android.wallet.acl.payment.PaymentResult
import com.alipay.iap.android.wallet.acl.payment.PaymentService
import com.alipay.iap.android.wallet.acl.payment.PaymentType
import com.iap.ac.android.gradient.d1.a_2
import my.com.dorrevia.common.TNGActivityManager
import my.com.dorrevia.common.model.PaymentEvent
import my.com.dorrevia.common.util.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentServiceProvider : PaymentService {

     private var mCallback: Callback<PaymentResult>? = null

    override fun pay(paymentRequest: PaymentRequest?, context: APIContext?, callback: Callback<PaymentResult>?) {

        LogUtils.logger.d("AC connect--> "+ PaymentServiceProvider::class.java.name+"  is execute")

        // A null callback or a null request returns without touching mCallback or answering
        // anyone.
        if (callback == null) return
        if (paymentRequest == null) return
        // Stored before the type check, so even a non-cashier request replaces the callback that a
        // pending payment would receive.
        mCallback = callback
        when (paymentRequest.type) {

            PaymentType.CASHIER_URL -> {

                val paymentString = paymentRequest.getPaymentString()
                // A null payment string is answered at once with only a message and no resultCode,
                // and nothing is registered.
                if (paymentString == null) {
                    val result = PaymentResult()
                    result.resultMessage = "paymentString is null"
                    callback.result(result)
                    return
                } else
                {
                    // Guarded because EventBus throws when the same subscriber registers twice.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    a_2.c.openUrl(TNGActivityManager.getInstance().getCurrentActivity(), paymentString)
                }
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentNotified(event: PaymentEvent?) {
        // A null event, a null param or no stored callback skips the result, but the unregister
        // below still runs.
        if (event != null && event?.param != null && mCallback != null) {
            val param = event?.param
            var resultCode = param?.getString("resultCode")
            var resultMessage = param?.getString("resultMessage")
            var result = PaymentResult()
            // resultCode and resultMessage are passed through as strings, null when a key is
            // absent.
            result.resultCode=resultCode
            result.resultMessage=resultMessage
            mCallback!!.result(result)

        }
        EventBus.getDefault().unregister(this)
        LogUtils.logger.d("AC connect-->EventBus.getDefault().isRegistered()?-->"+EventBus.getDefault().isRegistered(this))
    }
}
