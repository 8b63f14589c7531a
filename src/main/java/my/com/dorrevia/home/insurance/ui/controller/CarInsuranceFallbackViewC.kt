/*
 * Controller for the fallback state. It inflates a message-only banner layout with the text from
 * i18n.fallbackMsg() and keeps the base padding. A tap opens the insurance home URL instead of the
 * renewal URL that the expired and expiring controllers use.
 */
package my.com.dorrevia.home.insurance.ui.controller

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import my.com.dorrevia.common.R
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.home.databinding.HomeViewCardInsuranceFallbackBannerBinding
import my.com.dorrevia.home.insurance.config.InsuranceAmcsCenter
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderI18n
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewModel

class CarInsuranceFallbackViewC(state: CarInsuranceReminderViewModel.ReminderState.Fallback) :
    AbsCarInsuranceReminderViewController<CarInsuranceReminderViewModel.ReminderState.Fallback>(state) {

    override fun getBackgroundRes(): Int {
        return R.drawable.common_rounded_ecf3ff_4_all
    }

    override fun onBannerClick(context: Context) {
        val activity = context as? Activity
        WebViewMicroApp.start(activity, InsuranceAmcsCenter.getCarInsuranceHomeUrl())
    }

    /**
     * Nothing from state is read here, so every fallback banner differs only in its localized
     * text.
     */
    override fun onBindView(root: CarInsuranceReminderView, i18n: CarInsuranceReminderI18n) {
        HomeViewCardInsuranceFallbackBannerBinding.inflate(LayoutInflater.from(root.context), root)
            .apply {
                tvMsg.text = i18n.fallbackMsg()
            }
    }
}
