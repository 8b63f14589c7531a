/*
 * Holds the amounts and display flags for the reload drawer popup as one immutable, Serializable
 * value; amounts are kept as strings, and the nullable USP flags default to false.
 */
package my.com.dorrevia.funding.balance.model

import java.io.Serializable

data class ReloadDrawerPopupState(

    val eWalletAmount: String,

    val goPlusAmount: String,

    val saveAmount: String,

    val investAmount: String,

    val dailyReturnRate: String?,

    val showGoUsp: Boolean? = false,

    val showSaveUsp1: Boolean? = false,

    val showSaveUspPa: Boolean? = false,

    val saveUspPaValue: String? = null,

    val isLoading: Boolean,

    val showMMFCTA: Boolean = false,

    val showSaveCTA: Boolean = false,

    val refreshTime: String?

) : Serializable
