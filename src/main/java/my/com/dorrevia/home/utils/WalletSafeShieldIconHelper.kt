/*
 * Turns insurance purchase data into a WalletSafeShieldBean and maps a shield state to a drawable.
 * buildWalletSafeShieldBean derives the icon state from the purchase status and insurance type.
 * getShieldIconRes takes that state and returns an icon. For inactive shields it picks the icon by
 * a colour from InsuranceAmcsCenter and by whether the icon is shown in the drawer.
 */
package my.com.dorrevia.home.utils

import my.com.dorrevia.common.aliservice.amcs.isAiaWalletSafeShieldIconSwitch
import my.com.dorrevia.home.R
import my.com.dorrevia.home.insurance.config.InsuranceAmcsCenter

object WalletSafeShieldIconHelper {

    fun buildWalletSafeShieldBean(status: Boolean, insType: String, enAblePayment:Boolean): WalletSafeShieldBean {

        var walletSafeShieldBean:WalletSafeShieldBean
        // Only a purchased policy gets an active state. "WALLET_SAFE_ENC" gives ENHANCED_ACTIVE,
        // and any other type, even an unknown one, gives ACTIVE.
        if (status) {
            val shieldState =
                when("WALLET_SAFE_ENC" == insType) {
                    true ->ShieldIconState.ENHANCED_ACTIVE
                    false->ShieldIconState.ACTIVE
                }

            walletSafeShieldBean = WalletSafeShieldBean(shieldState)
            // The auto-renewal badge is shown only when the AMCS switch is on, the type is basic
            // or ENC, and auto-payment is not yet enabled. Example: ENC with enAblePayment false
            // gives true.
            walletSafeShieldBean.shieldType =  insType
            //是否展示自动续保标识
            walletSafeShieldBean.showAutoPayment = isAiaWalletSafeShieldIconSwitch && ("WALLET_SAFE_BASIC" == insType || "WALLET_SAFE_ENC" == insType) && !enAblePayment
        } else {

            // Without a purchase, showAutoPayment keeps its default of false.
            walletSafeShieldBean = WalletSafeShieldBean(ShieldIconState.INACTIVE)
            walletSafeShieldBean.shieldType = "inactive"
        }
        walletSafeShieldBean.shieldStatus = status
        // Set from enAblePayment whatever the purchase status. Example: status false with
        // enAblePayment true gives INACTIVE with "enabled".
        walletSafeShieldBean.wsRpStatus = when(enAblePayment){
            true -> "enabled"
            false -> "disabled"
        }

        return walletSafeShieldBean
    }


    fun getShieldIconRes(shieldIconState: ShieldIconState,isFromDrawer:Boolean): Int {

        return when(shieldIconState) {
            ShieldIconState.ENHANCED_ACTIVE -> R.drawable.home_icon_enhanced_shield
            ShieldIconState.ACTIVE ->R.drawable.home_icon_light_shield
            ShieldIconState.INACTIVE -> {
                // Any colour other than grey, blue or orange, including a missing one, falls
                // through to the green icons.
                when(InsuranceAmcsCenter.getWalletSafeShieldIconColor()){
                    "grey" ->if(isFromDrawer) R.drawable.home_ic_shield_inactive_gray_drawer else R.drawable.home_ic_shield_inactive_gray
                    "blue" ->if(isFromDrawer) R.drawable.home_ic_shield_inactive_blue_drawer else R.drawable.home_ic_shield_inactive_blue
                    "orange" -> if(isFromDrawer) R.drawable.home_ic_shield_inactive_orange_drawer else R.drawable.home_ic_shield_inactive_orange
                    else -> if(isFromDrawer) R.drawable.home_ic_shield_inactive_green_drawer else R.drawable.home_ic_shield_inactive_green
                }
            }
        }
    }

}
