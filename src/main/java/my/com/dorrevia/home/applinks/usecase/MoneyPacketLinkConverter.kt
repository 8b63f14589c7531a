/*
 * Turns a money-packet long link into an in-app claim deep link that carries its p value. It
 * returns null when the contingency switch is on, the URL lacks the expected prefix, parsing fails
 * or p is empty; any exception is logged and also gives null.
 */
package my.com.dorrevia.home.applinks.usecase

import android.net.Uri

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.moneyPacketNewParamSwitch
import my.com.dorrevia.common.util.LogUtils

class MoneyPacketLinkConverter {
    private fun extractEncryptedData(replacedData: String, fixedUri: Uri): String? {
        // With the switch on, takes the text after the last "?p=" in the raw string, so
        // "...moneypacket?p=abc" gives "abc"; with no such marker it falls back to Uri parsing.
        return if (moneyPacketNewParamSwitch) {
            val params = replacedData.split("?p=")
            if (params.size > 1) {
                params.last()
            } else {
                fixedUri.getQueryParameter("p")
            }
        } else {
            fixedUri.getQueryParameter("p")
        }
    }

    fun toMoneyPacketDeepLink(url: String): String? {
        try {
            // S 发钱码点击后走native并且没有切换的话，直接走h5
            if (MoneyPacketAmcsCenter.isNativeDeeplinkHandleContingency() || !isMoneyPacketLongLink(url)) return null

            // Dropping the "#" moves "?p=..." out of the fragment, so getQueryParameter can find
            // it.
            val replacedData = url.replace(
                "index.html#/moneypacket",
                "index.html/moneypacket"
            )

            val data = try {
                Uri.parse(replacedData)
            } catch (e: Exception) {
                return null
            }

            try {
                val encryptData = extractEncryptedData(replacedData, data)
                return if (encryptData.isNullOrEmpty()) {
                    null
                } else {
                    "tngdwallet://client/dl/transfer/moneyPacket/claim?p=$encryptData"
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        return null
    }

    companion object {
        fun isMoneyPacketLongLink(url: String): Boolean {
            return url.startsWith("${ClientHelper.tngBuildConfig.baseUrl}s/oauth2/index.html#/moneypacket?p")
        }
    }
}
