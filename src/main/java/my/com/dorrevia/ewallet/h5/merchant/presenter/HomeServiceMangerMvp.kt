/*
 * Three actions for a view to implement: go to the merchant flow, go to its examine step, or
 * dismiss.
 */
package my.com.dorrevia.ewallet.h5.merchant.presenter

interface HomeServiceMangerMvp {
    fun gotoMerchant()

    fun gotoMerchantToExamine()

    fun dismiss()

}
