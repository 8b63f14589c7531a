/*
 * Rendering contract: an implementation draws one reminder state into root using i18n text.
 */
package my.com.dorrevia.home.insurance.ui.controller

import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderI18n
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView

interface ICarInsuranceReminderViewController {

    fun bindView(root: CarInsuranceReminderView, i18n: CarInsuranceReminderI18n)
}
