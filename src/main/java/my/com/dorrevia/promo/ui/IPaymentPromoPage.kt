/*
 * A minimal page contract that supplies a fragment manager and a loading indicator to show and
 * hide.
 */
package my.com.dorrevia.promo.ui

import androidx.fragment.app.FragmentManager

interface IPaymentPromoPage {
    fun getSupportFragmentManager(): FragmentManager
    fun showLoading()
    fun hideLoading()
}
