/*
 * Bundles a nullable error code, two display flags and a retry callback.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

data class ErrorAction(val errorCode:String?,val fullScreen:Boolean, val dismissScreen: Boolean,val retryFunc:()->Unit)
