/*
 * Declares the callbacks a start router implements to handle each kind of incoming link.
 */
package my.com.dorrevia.ewallet.ui.startrouter

import android.net.Uri

interface LinksProtocol {
    fun handAppFlyerLink(url:String)
    fun handDeepLink(uri: Uri)
    fun onlinePaymentLink(url: String)
    fun handAcQrCodeLink(url:String)
    fun handAppLink(uri: Uri)
}
