/*
 * Defines the recurring payment profile entry, visible only when recurringPaymentGrayscale is true
 * at creation. A click logs the tracker event and opens the URL from the string config key
 * recurring_payment_url in the web container. After that launch call, it sets the cache entry
 * is_auto_payment_page to true.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import app.urls.CdpActionType
import my.com.dorrevia.common.aliservice.amcs.recurringPaymentGrayscale
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

class RecurringPaymentManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {
    override fun onClick(activity: BaseActivity) {
        tracker.clickRecurringPayment()
        var url = getStringConfig("recurring_payment_url")
        // A null or empty config value falls back to CdpActionType.recurringPaymentUrl.
        if (url.isNullOrEmpty()) {
            url = CdpActionType.recurringPaymentUrl
        }
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
        TngdMemoryCache.setValue("is_auto_payment_page", true)
    }

    override fun initItem(): ProfileItem {
        return ProfileItem(
            ProfileItem.Key.RECURRING_PAYMENT,
            R.drawable.ic_profile_recurring,
            I18n("profile.item.recurringpayment", R.string.user_profile_recurring_payment),
            visible = recurringPaymentGrayscale
        )
    }
}
