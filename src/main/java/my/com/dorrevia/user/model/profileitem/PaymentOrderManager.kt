/*
 * Defines the payment order profile entry as a right-text item, giving only the right-text colour
 * when it is built. A click marks the CDP tag "Payment Order" as clicked, logs the tracker event
 * and routes to the payment order screen, in that order.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem
import my.com.dorrevia.user.router.UserRouter

class PaymentOrderManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {
    override val cdpTag: String get() = "Payment Order"
    override fun onClick(activity: BaseActivity) {
        updateCdpClick(true)
        tracker.onPaymentOrderClick()
        UserRouter.navigateToPaymentOrder(activity)
    }

    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.PAYMENT_ORDER, R.drawable.user_profile_paymet_order,
            I18n("settings.item.payment.order", R.string.profile_paymentorder), rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30
        )
    }
}
