/*
 * Controller for the expiring state. It inflates the same banner layout as the expired state, with
 * the expiring icon, the title, the car number, the date and a renew button label from i18n. It
 * shows the button in place of the arrow. The base class binds the click to the root, and btnRenew
 * gets no listener of its own here. The click opens the same renewal URL as the expired state.
 */
package my.com.dorrevia.home.insurance.ui.controller

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import my.com.dorrevia.common.R
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.home.databinding.HomeViewCardInsuranceExpiringBannerBinding
import my.com.dorrevia.home.insurance.config.InsuranceAmcsCenter
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderI18n
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewModel

class CarInsuranceExpiringViewC(state: CarInsuranceReminderViewModel.ReminderState.Expiring) :
    AbsCarInsuranceReminderViewController<CarInsuranceReminderViewModel.ReminderState.Expiring>(state) {

    override fun getBackgroundRes(): Int {
        return R.drawable.shape_fff8e5_corner_4
    }

    override fun onBannerClick(context: Context) {
        // This is null when the view's context is not an Activity, and the null is passed on
        // unchanged.
        val activity = context as? Activity
        WebViewMicroApp.start(activity, InsuranceAmcsCenter.getCarInsuranceRenewUrl())
    }

    override fun onBindView(root: CarInsuranceReminderView, i18n: CarInsuranceReminderI18n) {
        HomeViewCardInsuranceExpiringBannerBinding.inflate(LayoutInflater.from(root.context), root)
            .apply {
                ivImg.setImageResource(my.com.dorrevia.home.R.drawable.home_ic_car_insurance_expiring)
                // The renew button is visible and the arrow is hidden, the reverse of the expired
                // variant.
                btnRenew.visibility = View.VISIBLE
                ivArrow.visibility = View.GONE
                tvTitle.text = i18n.expiringTitle()
                tvCarNumber.text = state.cardNumber
                tvDate.text = i18n.expiringDate(state.date)
                btnRenew.text = i18n.expiringCta()
            }
    }
}
