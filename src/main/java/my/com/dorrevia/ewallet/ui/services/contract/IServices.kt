/*
 * Declares the view callback that receives service categories, each of type ServiceCategory, for
 * display.
 */
package my.com.dorrevia.ewallet.ui.services.contract

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView
import my.com.dorrevia.ewallet.ui.services.model.ServiceCategory

interface IServices : MvpView {

    fun showServiceList(servicesList: ArrayList<ServiceCategory>)
}
