/*
 * Reports that a processor has finished, with the popup's event, or null when there is none.
 */
package my.com.dorrevia.common.view.network.interceptor

import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent

fun interface OnProcessCompleteListener {
    fun onProcessComplete(event: GeneralNetworkPopupEvent?)
}
