/*
 * Answers the network SDK's connectivity check using the context held by ClientHelper.client. It
 * also supplies the localized weak-connection message, creating a new CommonMultiLangProvider on
 * each call.
 */
package my.com.dorrevia.common.internal.networksdk.common

import com.torlador.networksdk.ICheckConnectToNetwork
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.isNetConnected

class CheckNetworkConnectionImpl : ICheckConnectToNetwork {

    override fun isNetworkAvailable(): Boolean =
        isNetConnected(ClientHelper.client.context)

    override fun networkNotAvailableMessage(): String =
        CommonMultiLangProvider().connectionWeakMsg
}
