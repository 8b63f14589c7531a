/*
 * Declares the view callback that receives the list of services matching a search.
 */
package my.com.dorrevia.ewallet.ui.services.contract

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView
import my.com.dorrevia.ewallet.model.ServicesBean

interface ISearch : MvpView {

    fun updateList(mutableList: MutableList<ServicesBean>)
}
