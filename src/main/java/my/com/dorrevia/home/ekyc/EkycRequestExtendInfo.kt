/*
 * Serializable bundle of optional eKYC popup content, whose business type separates the family
 * wallet case from the ekyc fresh2 one.
 */
package my.com.dorrevia.home.ekyc

import java.io.Serializable
import my.com.dorrevia.home.R

class EkycRequestExtendInfo(
    // 可以通过这个来区分 eKYC弹窗的不同业务
    val businessType: String? = BUSINESS_TYPE_FAMILY_WALLET,
    val familyWalletLinkStatus: String? = null,
    val enforceEkyc: Boolean = false,
    val familyWalletExpiryDate: String? = null,
    val topIconRes: Int? = R.drawable.ekyc_refresh_header,
    val firstContainerTitle: String? = null,
    val firstContainerContent: String? = null,
    val firstContainerHyperlink: String? = null,
    val secondContainerTitle: String? = null,
    val secondContainerItemIcon: Int = my.com.dorrevia.common.R.drawable.common_tick_circle_success,
    val secondContainerList: MutableList<String>? = null,
    val bottomTipIconRes: Int = my.com.dorrevia.common.R.drawable.common_icon_shield_0064ff,
    val bottomTipContent: String? = null
) : Serializable {
    companion object {
        const val BUSINESS_TYPE_FAMILY_WALLET = "business_type_family_wallet"
        const val BUSINESS_EKYC_FRESH2 = "business_ekyc_fresh2"
    }
}
