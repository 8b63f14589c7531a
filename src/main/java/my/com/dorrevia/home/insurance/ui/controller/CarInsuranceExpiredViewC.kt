/*
 * Controller for the expired state. It fills the shared banner layout with the expired icon, a red
 * title, the car number and the date from state. It shows the arrow instead of the renew button. A
 * tap opens the renewal URL from InsuranceAmcsCenter through WebViewMicroApp. The expiring
 * controller uses the same layout, background and click target and differs only in icon,
 * visibility and text choices.
 */
package my.com.dorrevia.home.insurance.ui.controller

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.home.databinding.HomeViewCardInsuranceExpiringBannerBinding
import my.com.dorrevia.home.insurance.config.InsuranceAmcsCenter
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderI18n
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewModel

class CarInsuranceExpiredViewC(state: CarInsuranceReminderViewModel.ReminderState.Expired) :
    AbsCarInsuranceReminderViewController<CarInsuranceReminderViewModel.ReminderState.Expired>(state) {

    override fun getBackgroundRes(): Int {
        return R.drawable.shape_fff8e5_corner_4
    }

    override fun onBannerClick(context: Context) {
        // This is null when the view's context is not an Activity, and that null is passed on
        // unchanged.
        val activity = context as? Activity
        WebViewMicroApp.start(activity, InsuranceAmcsCenter.getCarInsuranceRenewUrl())
    }

    override fun onBindView(root: CarInsuranceReminderView, i18n: CarInsuranceReminderI18n) {
        HomeViewCardInsuranceExpiringBannerBinding.inflate(LayoutInflater.from(root.context), root).apply {
            ivImg.setImageResource(my.com.dorrevia.home.R.drawable.home_ic_car_insurance_expired)
            // The button and arrow visibility is the reverse of the expiring variant.
            btnRenew.visibility = View.GONE
            ivArrow.visibility = View.VISIBLE
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.tngd_CD0B00
                )
            )
            tvTitle.text = i18n.expiredTitle()
            tvCarNumber.text = state.cardNumber
            tvDate.text = i18n.expiredDate(state.date)
        }
    }
}
