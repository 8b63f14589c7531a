/*
 * Holds the balance drawer settings that BalanceCombineV2Config parses from a remote JSON string.
 * These are a landing and a reload deep link for each asset, the label rotation unit, the section
 * enable flags, and contingency flags for the MMF and Save CTAs. The default eWallet and invest
 * links URL-encode a page address and pass it as the url parameter of a webview link.
 */
package my.com.dorrevia.funding.balance.balanceconfig

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import java.io.Serializable

/**
 * By default the save and invest sections are off and partner credit is on, which determines which
 * sections getListOfAssetBalanceConfig lists. The invest landing and reload defaults are the same
 * link.
 */
data class BalanceCombineV2DrawerConfig(
        val eWalletLandingLink: String
            = "tngdwallet://client/dl/webview?barStyle=darkBlue&url=" + EncodeUtils.urlEncode(AppUrls.MY_MY + "s/transactions/index.html#/cf-home"),
        val mmfLandingLink: String = "tngdwallet://client/dl/goplus",
        val saveLandingLink: String = "tngdwallet://client/dl/goinvest",
        val investLandingLink: String
            = "tngdwallet://client/dl/webview?url=" + EncodeUtils.urlEncode(ClientHelper.getTngBuildConfig().baseUrl + "s/go-finance/index.html#/go-invest-hub"),
        val eWalletReloadLink: String = "tngdwallet://client/dl/reload",
        val mmfReloadLink: String = "tngdwallet://client/dl/goplus/cashin",
        val saveReloadLink: String = "tngdwallet://client/dl/goinvest",
        val investReloadLink: String
            = "tngdwallet://client/dl/webview?url=" + EncodeUtils.urlEncode(ClientHelper.getTngBuildConfig().baseUrl + "s/go-finance/index.html#/go-invest-hub"),
        val labelRotationUnit: String = BalanceCombineV2Config.BALANCE_DRAWER_LABEL_WEEK,
        val saveSectionEnable: Boolean = false,
        val investSectionEnable: Boolean = false,
        val partnerCreditSectionEnable: Boolean = true,
        /** mmf cta contingency flag */
        val mmfCtaContingency: Boolean = false,
        /** save cta contingency flag */
        val saveCtaContingency: Boolean = false
) : Serializable
